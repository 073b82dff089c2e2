/*
 * Base for timed scenes: start records the start time, marks the scene running and switches the
 * engine to cutscene mode; subclasses draw in run and call end, which clears running and returns
 * to game mode.
 */
package eu.zalvetia.p0tjam.gui.cutscene;

import eu.zalvetia.p0tjam.main.GameEngine;
import eu.zalvetia.p0tjam.main.GameEngine.Mode;

import java.awt.Graphics2D;

public abstract class CutScene
{
	protected long		started;
	protected boolean	running	= false;

	public abstract void run(Graphics2D g2d);

	public boolean isRunning()
	{
		return running;
	}

	public void start()
	{
		running = true;
		started = System.currentTimeMillis();

		GameEngine.inst.setMode(Mode.CUTSCENE);
	}

	public void end()
	{
		running = false;
		GameEngine.inst.setMode(Mode.GAME);
	}

}
