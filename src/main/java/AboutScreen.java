/*
 * Shows centred product text on a full-screen canvas until a key is held. start() sizes the screen
 * and starts a thread that redraws every 100 ms and polls keys; a press returns to the midlet's
 * menu and ends the loop.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class AboutScreen extends GameCanvas
	implements Runnable, StringConstants
{
private boolean isRunning  = false;	
private Graphics g;
private final static int delayRedraw = 100;
private static Font myFont1;
private int fontH, newPoz;

private final static int COLOR_BLACK = 0x0000;

private final static int COLOR_CYAN = 0xFFFF;

private final static int ZERO = 0x0000;
private static int screenWidth, screenHeight, screenWidthHalf;
private static int positionAnchor;
private IQHalloween midlet;
private int keyState;

	public AboutScreen(IQHalloween midlet)
	{
		// Passing true suppresses key events, so input is read only by polling getKeyStates in the
		// loop.
		super(true);
		keyState = getKeyStates();
		this.midlet = midlet;
		g = getGraphics();
		myFont1 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	}
	
	public void start()
	{
		isRunning = true;
		setFullScreenMode(true);
		g = getGraphics();
		// compute fontH
		fontH = myFont1.getHeight();
		screenWidth = getWidth();
		screenHeight = getHeight();
		screenWidthHalf = screenWidth / 2;
		positionAnchor = Graphics.HCENTER | Graphics.BASELINE;
		// The thread starts last so run sees the sizes and font height set above.
		new Thread(this).start();
	}
	
	private void updateScreen()
	{
		// clear screen
		g.setColor(COLOR_BLACK);
		g.fillRect(ZERO, ZERO, screenWidth, screenHeight);
		g.setColor(COLOR_CYAN);
		g.setFont(myFont1);
		// Centres a six-line block and puts the first baseline one line down; with height 320 and
		// font height 20 the baselines fall at 120, 140, 160, 180 and 200.
		newPoz = ((screenHeight - (fontH * 6)) / 2) + fontH;
		g.drawString(STR_APP_NAME, screenWidthHalf, newPoz ,positionAnchor);
			newPoz += fontH;
			g.drawString(PRODUCT_VERSION, screenWidthHalf, newPoz ,positionAnchor);
			newPoz += fontH;
			g.drawString(PRODUCT_LANG, screenWidthHalf, newPoz,positionAnchor);
			newPoz += fontH;
			g.drawString(PRODUCT_MANUFACTURER, screenWidthHalf, newPoz ,positionAnchor);
			newPoz += fontH;
			g.drawString(STR_WEB_SITE, screenWidthHalf, newPoz ,positionAnchor);
		flushGraphics();
	}	
	
	private void keyPressed()
	{
		keyState = getKeyStates();
		if (keyState != 0)
		{
			midlet.showMainForm();
			// Cleared before destroyStuff nulls the Graphics, so run exits rather than redrawing.
			isRunning = false;
			destroyStuff();
		}
	}

	private void destroyStuff()
	{
		midlet = null;
		g = null;
		myFont1 = null;
	}
	
	public void run()
	{
		while (isRunning)
		{
			// redraw screen
			updateScreen();
			keyPressed();
			// sleep
			try
			{
				Thread.sleep(delayRedraw);
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
