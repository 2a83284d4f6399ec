/*
 * Runs the IQHalloween MIDlet in a headless MicroEmulator and walks it through one session: intro,
 * sound, About screen, restart and exit. startHost starts the host on its own thread and waits for
 * the intro canvas. The tests then act in name order on that same MIDlet. Helpers reach the
 * emulator display through MIDletBridge: press sends a key, command fires a soft command by its
 * label, row reads one painted pixel row, and waitFor polls a condition for up to ten seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.iqmobile.IQAdLib.IQAdLib;

import java.io.File;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * MicroEmulator keeps one MIDlet per JVM, so the tests run in order, each going on from where the
 * one before it left the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IQHalloweenTest
{
	/**
	 * Test b expects the laugh's audio in this WAV file.
	 */
	private static final File SPEAKER = new File("target/speaker.wav");

	@BeforeClass
	public static void startHost() throws Exception
	{
		// Removing any earlier file means only this run can make test b pass.
		SPEAKER.delete();
		// startApp returns only after a key ends the intro, so the host runs on its own thread.
		Thread host = new Thread(() -> Headless.main(new String[] {"--appclassloader", "system", "IQHalloween"}));
		// As a daemon, the host thread, which may never return, does not keep the JVM alive after
		// the tests.
		host.setDaemon(true);
		host.start();
		// The null check must come first: display() dereferences getMIDletAccess(), which is null
		// until the MIDlet is registered.
		waitFor(() -> MIDletBridge.getMIDletAccess() != null && display() != null
			&& display().getCurrent() instanceof IQHalloweenCanvas);
	}

	@Test
	public void a_introDrawsFramesAndAKeyShowsTheMainForm() throws Exception
	{
		// Keys count once the slices are drawn and the painting cycle runs.
		Thread.sleep(1500);
		GameCanvas intro = (GameCanvas) display().getCurrent();
		// row masks off alpha, so 0 is black and 0xFFFFFF is white.
		int centre = row(intro, intro.getHeight() / 2)[intro.getWidth() / 2];
		assertTrue("frames drawn over black, not a white screen", centre != 0 && centre != 0xFFFFFF);
		press(Canvas.KEY_NUM0);
		// IQAdLib.Start appends the softID and language it receives as the form's first item.
		assertEquals("softID 11, language 0", ((StringItem) mainForm().get(0)).getText());
	}

	@Test
	public void b_laughLandsOnTheSpeaker() throws Exception
	{
		// A WAV header is 44 bytes, so a longer file means samples were written.
		waitFor(() -> SPEAKER.length() > 44);
	}

	@Test
	public void c_aboutDrawsItsLinesAndAGameKeyReturns() throws Exception
	{
		command(StringConstants.LABEL_ABOUT);
		waitFor(() -> display().getCurrent() instanceof AboutScreen);
		Thread.sleep(500);
		GameCanvas about = (GameCanvas) display().getCurrent();
		int fontH = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight();
		int lit = 0;
		// Six lines of height fontH are centred, so the first starts at (H - 6*fontH)/2. Adding
		// fontH - fontH/3 samples two thirds down that line. For H=320 and fontH=20 that is 100 +
		// 20 - 6 = row 114.
		for (int pixel : row(about, (about.getHeight() - fontH * 6) / 2 + fontH - fontH / 3))
		{
			lit += pixel != 0 ? 1 : 0;
		}
		// Some pixels are lit but not all, which means text on a black background.
		assertTrue("the first line is drawn on black", lit > 0 && lit < about.getWidth());
		press(Canvas.KEY_NUM0);
		Thread.sleep(500);
		assertTrue("a number key leaves About up", display().getCurrent() == about);
		// getKeyCode turns the FIRE game action into this device's key code.
		press(about.getKeyCode(Canvas.FIRE));
		mainForm();
		// Each time About opens, its loop must be running, or no key brings the form back.
		for (int i = 0; i < 30; i++)
		{
			command(StringConstants.LABEL_ABOUT);
			waitFor(() -> display().getCurrent() instanceof AboutScreen);
			press(about.getKeyCode(Canvas.FIRE));
			mainForm();
		}
	}

	@Test
	public void d_restartPlaysTheIntroAgain() throws Exception
	{
		command(StringConstants.LABEL_RESTART);
		waitFor(() -> display().getCurrent() instanceof IQHalloweenCanvas);
		Thread.sleep(1500);
		press(Canvas.KEY_NUM0);
		mainForm();
	}

	@Test
	public void e_exitEndsTheMIDlet() throws Exception
	{
		command(StringConstants.LABEL_EXIT);
		waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof IQHalloween));
	}

	private static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	private static IQAdLib mainForm() throws Exception
	{
		waitFor(() -> display().getCurrent() instanceof IQAdLib);
		return (IQAdLib) display().getCurrent();
	}

	private static void press(int keyCode) throws Exception
	{
		display().keyPressed(keyCode);
		// Holding the key briefly lets the canvas see it as down before the release.
		Thread.sleep(200);
		display().keyReleased(keyCode);
	}

	private static void command(String label)
	{
		// Fires the first command on the current screen whose label matches, as if the user chose
		// it.
		for (Object ui : display().getCurrentUI().getCommandsUI())
		{
			Command c = ((CommandUI) ui).getCommand();
			if (c.getLabel().equals(label))
			{
				display().commandAction(c, display().getCurrent());
				return;
			}
		}
		fail("no command " + label);
	}

	/** The canvas's RGB pixels along row y, as shown. */
	private static int[] row(GameCanvas canvas, int y)
	{
		Image shot = Image.createImage(canvas.getWidth(), canvas.getHeight());
		// The canvas paints into an offscreen image, so the result does not depend on what the
		// emulator screen last showed.
		canvas.paint(shot.getGraphics());
		int[] pixels = new int[canvas.getWidth()];
		shot.getRGB(pixels, 0, pixels.length, 0, y, pixels.length, 1);
		for (int i = 0; i < pixels.length; i++)
		{
			pixels[i] &= 0xFFFFFF;
		}
		return pixels;
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call())
		{
			// The condition is checked before the deadline, so one that turns true just in time
			// still passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
