/*
 * Level intro cutscene: copies a level's name and description, then each frame clears to black and
 * draws the header image with both texts in green. After 5 seconds it blanks the frame and ends.
 * start additionally selects the background track from the level: Main for Rivenfail, Haus for
 * Home, and null for any other.
 */
package eu.zalvetia.p0tjam.gui.cutscene;

import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.sfx.SFXHandler.SFX;
import eu.zalvetia.p0tjam.tools.ResourceHandler;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Level intro
 * 
 */
public class CS_Lvl extends CutScene
{

	private static final Font	titleFont	= new Font("Monospaced", Font.BOLD, 60);
	private static final Font	title2Font	= new Font("Monospaced", Font.BOLD, 40);

	private String				mapName		= "???";
	private String				mapDescr	= "???";

	public CS_Lvl(Level lvl)
	{
		mapName = lvl.name;
		mapDescr = lvl.descr;
	}

	@Override
	public void run(Graphics2D g2d)
	{
		final long timePassed = System.currentTimeMillis() - started;

		g2d.setColor(Color.BLACK);
		g2d.fillRect(0, 0, Canvas.w, Canvas.h);

		g2d.drawImage(ResourceHandler.inst.loadBitmap("/assets/header.jpg", false), 30, 150, null);

		Tools.drawCenteredString(g2d, titleFont, mapName, 0, 50, Color.GREEN);
		Tools.drawCenteredString(g2d, title2Font, mapDescr, 0, 150, Color.GREEN);

		// The final frame is cleared to black before ending so the intro text is not left visible
		// on that frame.
		if (timePassed > 5000)
		{
			g2d.setColor(Color.BLACK);
			g2d.fillRect(0, 0, Canvas.w, Canvas.h);
			end();
		}
	}

	@Override
	public void start()
	{
		// Called first so the timestamp and cutscene mode are set before music changes.
		super.start();
		if (mapName == Level.Rivenfail.name) SFXHandler.setBgSfX(SFX.Main);
		else if (mapName == Level.Home.name)
		{
			SFXHandler.setBgSfX(SFX.Haus);
		}
		else
			SFXHandler.setBgSfX(null);
	}

}
