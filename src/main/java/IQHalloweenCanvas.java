/*
 * Intro canvas whose initialize() runs synchronously. It draws nine slice images 100 ms apart,
 * then cycles four preloaded pictures back and forth every 50 ms while a laugh sound restarts at
 * the first picture. A key, seen either through keyPressed or by polling, ends the cycle, stops
 * the sound and calls showMainForm.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class IQHalloweenCanvas extends GameCanvas
{
private boolean isRunning;

private IQHalloween myMidlet;
private Display myDisplay;
private Graphics g;
int h, w;

	public IQHalloweenCanvas(IQHalloween caller, Display d)
	{
		// false keeps key events, so keyPressed can also end the loop.
		super(false);
		myMidlet=caller;
		myDisplay=d;
		g = getGraphics();
	}

	protected void keyPressed(int key) {
		System.out.println("Key pressed");
		isRunning = false; 
	}
		
	public void initialize()
	{
		myDisplay.setCurrent(this);
		setFullScreenMode(true);
		g = getGraphics();
		h = getHeight();
		w = getWidth();
		g.setColor(0x000000);
		g.fillRect(0, 0, w, h);
		
		Image[] myImg = new Image[9];
		
		

		IQWavPlayer IQWP = new IQWavPlayer();
		// Prepares the sound on its own thread; startPlaying does nothing until it is ready.
		IQWP.startThread();
		
		//Drawing the animation
		int i;
		for (i=1;i<=9;i++)
		{
			try
			{
			myImg[i-1] = Image.createImage("/slice"+i+".png");			
			g.drawImage(myImg[i-1], w/2, h/2, Graphics. HCENTER | Graphics.VCENTER);
			flushGraphics();
			Thread.sleep(100);
			
			}
			catch (Exception e)
			{ System.out.println("Eroare:"+e);}	
		} //end for			
		
		
		Image[] myImg2 = new Image[4];
		//preload paintig images 
		for (i=1;i<=4;i++)
		{			
			try
			{
				myImg2[i-1] = Image.createImage("/d"+i+".jpg");			
			}	
			catch (Exception e)
			{ System.out.println("Eroare:"+e);}		
		} //end for

		//painting cycle - forward/backward
		int count = 0 , sens =1;
		isRunning = true;
		while (isRunning)
		{
			//check if you have to play sound
			
			if (count==0)
				{IQWP.startPlaying();}

			g.drawImage(myImg2[count], w/2, h/2,  Graphics. HCENTER | Graphics.VCENTER);
			flushGraphics();
			count+=sens;
			// Bounces at each end and repeats the end picture, so the order is
			// 0,1,2,3,3,2,1,0,0,1.
			if (count == 4 || count == -1)
				{sens*=-1;
				 count+=sens;}
			try
			{
			
			
			if 	(getKeyStates()!=0)
			{
				
				isRunning = false;
			}
			Thread.sleep(50);
			}
			catch (Exception e)
			{System.out.println("Canvas "+e);}
		}
		
		IQWP.stopPlaying();
		myMidlet.showMainForm();
		
	}	
			
			
}
