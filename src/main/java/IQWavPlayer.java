/*
 * Loads and realizes a WAV player from a resource on a background thread. Callers can then start
 * it if it is idle, and stop it, which closes both the player and the stream.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class IQWavPlayer 
	implements Runnable
{

    static final String fileName = "/laugh2.wav";
    
	private Player player;
	private InputStream in;
	
	public void startThread()
	{
		//Launch on a separate thread
		new Thread(this).start();
	}
	
	public void startPlaying()
	{
		
		 // Returns while the background thread has not yet set the player, or while it is already
		 // playing.
		 if (player == null || player.getState()==Player.STARTED)
		 	return;
		 else
		 {	 
		 	try
		 {
		 	player.start();
		 }
		 catch (Exception e)
		 {System.out.println("startPlaying:"+e);}
		 }
	}
	
	public void stopPlaying()
	{
		 try
		 {player.stop();
		  player.close();
		  in.close();}
		 catch (Exception e)
		 {System.out.println("stopPlaying:"+e);}
	}
	
	public void run()
	{
		preparePlayer();
	}
	
    public void preparePlayer() 
    {
    	try
    	{
			
		in = getClass().getResourceAsStream(fileName);

		player = Manager.createPlayer(in, "audio/x-wav");        			

		player.realize();			

    	VolumeControl vc = (VolumeControl)player.getControl("VolumeControl");
    	// Sets the maximum of the 0-100 volume scale.
    	vc.setLevel(100);
        }
    	catch (Exception e)
    	{System.out.println("Prepare Player:"+e);}
    }
}
