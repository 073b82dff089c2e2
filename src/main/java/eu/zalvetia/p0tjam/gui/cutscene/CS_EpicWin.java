/*
 * Closing cutscene: each frame clears to black, draws EPIC WIN in two large centered lines, five
 * run statistics from StatHandler at x 70 stepping 30 pixels down from y 400, and a closing line.
 * After 10.5 seconds from start it ends itself, returning the engine to game mode.
 */
package eu.zalvetia.p0tjam.gui.cutscene;

import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.handler.StatHandler;
import eu.zalvetia.p0tjam.handler.StatHandler.Stat;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * CS when player finished
 * 
 */
public class CS_EpicWin extends CutScene
{
	private static final Font	bigFont		= new Font("Monospaced", Font.BOLD, 80);
	private static final Font	smallFont	= new Font("Monospaced", Font.BOLD, 25);
	private static final Font	medFont		= new Font("Monospaced", Font.BOLD, 30);

	@Override
	public void run(Graphics2D g2d)
	{
		// started is set by CutScene.start, so time counts from when the handler began this scene.
		final long timePassed = System.currentTimeMillis() - started;

		g2d.setColor(Color.BLACK);
		g2d.fillRect(0, 0, Canvas.w, Canvas.h);

		Tools.drawCenteredString(g2d, bigFont, "EPIC", 0, -300, Color.WHITE);
		Tools.drawCenteredString(g2d, bigFont, "WIN", 0, -200, Color.WHITE);

		g2d.setFont(medFont);
		g2d.drawString("Kills:" + StatHandler.stats.get(Stat.KILLS), 70, 400);
		g2d.drawString("Dmg dealt:" + StatHandler.stats.get(Stat.DMG_DEALT), 70, 430);
		g2d.drawString("Dmg taken:" + StatHandler.stats.get(Stat.DMG_TAKEN), 70, 460);
		g2d.drawString("Objects picked:" + StatHandler.stats.get(Stat.OBJ_PICKED), 70, 490);
		g2d.drawString("Shots fired:" + StatHandler.stats.get(Stat.NUM_SHOTS), 70, 520);

		Tools.drawCenteredString(g2d, smallFont, "Now prepare for ultimate brainfuck...", 0, 150, Color.WHITE);

		// end clears running; CutsceneHandler then drops this scene on its next drawScene call.
		if (timePassed > 10500)
		{
			end();
		}
	}

}
