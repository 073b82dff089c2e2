/*
 * Opening title sequence driven by time since start. The studio credit shows on every frame.
 * Between 2 and 12.5 seconds the header image is added, from 4 seconds the control list, and from
 * 8 seconds a 3, 2, 1 countdown. After 14.5 seconds the scene ends, and start switches the
 * background track to the title score.
 */
package eu.zalvetia.p0tjam.gui.cutscene;

import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.sfx.SFXHandler.SFX;
import eu.zalvetia.p0tjam.tools.ResourceHandler;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Evil hype Title
 * 
 */
public class CS_Title extends CutScene
{
	private static final Font	titleFont	= new Font("Monospaced", Font.BOLD, 40);
	private static final Font	bigFont		= new Font("Monospaced", Font.BOLD, 300);

	@Override
	public void run(Graphics2D g2d)
	{
		final long timePassed = System.currentTimeMillis() - started;

		// Clear windo
		g2d.setColor(Color.BLACK);
		g2d.fillRect(0, 0, Canvas.w, Canvas.h);

		Tools.drawCenteredString(g2d, titleFont, "Schematics for Warpdrive Studios", 0, 250, Color.WHITE);
		Tools.drawCenteredString(g2d, titleFont, "present...", 0, 300, Color.WHITE);

		// Timeline trace: at 9500 ms header, controls and 2 show; between 12500 and 14500 ms only
		// the credit lines remain; exactly 2000 or 12500 ms matches neither branch.
		if (timePassed > 2000 && timePassed < 12500)
		{

			g2d.drawImage(ResourceHandler.inst.loadBitmap("/assets/header.jpg", false), 30, 50, null);

			if (timePassed > 4000)
			{
				// Control lines sit at offsets 50, 90, 130, 170 via the y += 40 inside each call.
				int y = 50;

				Tools.drawCenteredString(g2d, titleFont, "wsad / cursor : Movement     ", 0, y, Color.GREEN);
				Tools.drawCenteredString(g2d, titleFont, "  left-click : Attack / Use", 0, y += 40, Color.GREEN);
				Tools.drawCenteredString(g2d, titleFont, "  right-click : Switch Weapon", 0, y += 40, Color.GREEN);
				Tools.drawCenteredString(g2d, titleFont, "  F1 : Help", 0, y += 40, Color.GREEN);

				y = -100;
				// Exactly 9000 or 10000 ms draws no digit for that frame; 1 stays from 10000 ms
				// until the header window closes at 12500.
				if (timePassed > 8000 && timePassed < 9000)
				{
					Tools.drawCenteredString(g2d, bigFont, "3", 0, y, Color.YELLOW);
				}
				else if (timePassed > 9000 && timePassed < 10000)
				{
					Tools.drawCenteredString(g2d, bigFont, "2", 0, y, Color.ORANGE);
				}
				else if (timePassed > 10000)
				{
					Tools.drawCenteredString(g2d, bigFont, "1", 0, y, Color.RED);
				}
			}
		}
		else if (timePassed > 14500)
		{
			end();
		}
	}

	@Override
	public void start()
	{
		super.start();

		SFXHandler.setBgSfX(SFX.TitleScore);
	}

}
