/*
 * Singleton queue that plays cutscenes one at a time; its state is static. addCutScene enqueues,
 * startPendingScenes takes and starts the next scene only when none is current, and drawScene
 * draws the current scene each frame. Once a scene has ended itself, drawScene clears it, so the
 * queue only advances on a later startPendingScenes call.
 */
package eu.zalvetia.p0tjam.gui.cutscene;

import java.awt.Graphics2D;
import java.util.LinkedList;
import java.util.Queue;

public class CutsceneHandler
{

	public static final CutsceneHandler	inst			= new CutsceneHandler();

	private static boolean				cutSceneActive	= false;
	private static CutScene				currentCutScene;
	private static Queue<CutScene>		cutsceneList	= new LinkedList<CutScene>()
														{
															private static final long	serialVersionUID	= 1L;
														};

	public boolean isRunning()
	{
		return cutSceneActive;
	}

	/**
	 * Add a new CutScene to the queue, will run as soon as all others finished
	 * 
	 * @param cs
	 *            the CutSceen to add
	 */
	public void addCutScene(CutScene cs)
	{
		cutsceneList.add(cs);
	}

	public boolean hasPending()
	{
		// Same condition startPendingScenes checks, so true means the next call will start a
		// scene.
		if (cutsceneList.size() > 0 && !cutSceneActive && currentCutScene == null) return true;
		return false;
	}

	public void startPendingScenes()
	{
		if (!cutSceneActive && currentCutScene == null && cutsceneList.size() > 0)
		{
			System.out.println("Stating pending scene");
			currentCutScene = cutsceneList.poll();
			currentCutScene.start();
			cutSceneActive = true;
		}
	}

	private CutsceneHandler()
	{

	}

	public void drawScene(Graphics2D g2d)
	{
		if (cutSceneActive && currentCutScene != null)
		{
			if (currentCutScene.isRunning()) currentCutScene.run(g2d);
			else
			{
				cutSceneActive = false;
				currentCutScene = null;
			}
		}
	}

}
