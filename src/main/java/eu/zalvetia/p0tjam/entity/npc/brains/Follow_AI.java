package eu.zalvetia.p0tjam.entity.npc.brains;

import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.tools.Pathfinding;

/**
 * This class holds the AI of a CPU-Character which follows a target
 * 
 */
public class Follow_AI extends AbstractBrain
{
	/**
	 * Public as well as settable; while null, think() does nothing.
	 */
	public Char followTarget;
	private int keepDistance; 

	/**
	 * @param host wird dem <code>Char</code> beigegeben, sobald dieser erschaffen wird
	 * @param distance if the target Character is farther away than this var, the host Character will follow him
	 */
	public Follow_AI(Char host, int distance)
	{
		super(host);
		keepDistance = distance;
	}
	
	@Override
	public void think()
	{
		if (followTarget != null)
		{
			int dis = (int) followTarget.getCoord().distance(host.getCoord());
			// Strictly greater: at exactly keepDistance the host stays put.
			if (dis > keepDistance)
				host.move(Pathfinding.tracePath(host, followTarget));
		}
	}
	
	/**
	 * @param followTarget der <code>Char</code> der gejagt werden soll
	 */
	public void setFollowTarget(Char followTarget)
	{
		this.followTarget = followTarget;
	}
}
