/*
 * Midlet that plays the intro canvas, then hands the menu to the ad library with Restart, About
 * and Exit commands. commandAction routes those by label text: Exit ends the midlet, About swaps
 * in the about screen, and any other label replays the intro on a new thread.
 */
import com.iqmobile.IQAdLib.IQAdLib;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class IQHalloween extends MIDlet
	implements StringConstants, CommandListener, Runnable
{
private Display d;
private IQHalloweenCanvas IQHC;
private AboutScreen ABS; 

	public void startApp()
	{
        d = Display.getDisplay(this);
		showCanvas();
 	}

	public void exit()
	{
		d = null;
		IQHC = null;
        // destroyApp is empty, so the call after notifyDestroyed has no effect.
        notifyDestroyed();
        destroyApp(false);
	}
	
	public void doCleanup()
	{
		IQHC = null;	
		ABS = null;
	}	

	public void showCanvas()
	{
		IQHC = new IQHalloweenCanvas(this, d);
		d.setCurrent(IQHC);
		// initialize() runs the whole intro and returns only after it calls showMainForm.
		IQHC.initialize();
	}
	public void showMainForm() 
	{
		IQAdLib IQAL = new IQAdLib();
		IQAL.addCommand(new Command(LABEL_RESTART, Command.SCREEN, 1));
		IQAL.addCommand(new Command(LABEL_ABOUT, Command.SCREEN, 2));
		IQAL.addCommand(new Command(LABEL_EXIT, Command.EXIT, 3));
		IQAL.setCommandListener(this);
		IQAL.Start(this, IQ_softID, CURRENT_LANGUAGE);
	}	
	public void commandAction(Command c, Displayable s)
	{
		if (c.getLabel().equals(LABEL_EXIT))
			exit();
		else if (c.getLabel().equals(LABEL_ABOUT))
			showAboutScreen();
		else
			// The intro returns only after a key ends it, so it runs off the host's UI thread.
			new Thread(this).start();
	}

	public void run()
	{
		showCanvas();
	}

	public void showAboutScreen()
	{
		// Drops the old canvas and about screen before a new one is made.
		doCleanup();
		ABS = new AboutScreen(this);
		d.setCurrent(ABS);
		ABS.start();
	}

	public void pauseApp() {}
    public void destroyApp(boolean unconditional) {}
}
