/*
 * Stand-in for the IQ ad library: an ad service, not rebuilt. It shows a plain main form that
 * names the softID and language it was started with, and serves no ads.
 */
package com.iqmobile.IQAdLib;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class IQAdLib extends Form
{
	public IQAdLib()
	{
		super("IQAdLib");
	}

	public void Start(MIDlet midlet, int softID, int language)
	{
		append("softID " + softID + ", language " + language);
		Display.getDisplay(midlet).setCurrent(this);
	}
}
