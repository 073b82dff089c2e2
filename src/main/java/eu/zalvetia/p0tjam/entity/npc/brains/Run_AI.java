package eu.zalvetia.p0tjam.entity.npc.brains;

import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.tools.Pathfinding;

/**
 * This class holds the AI of a CPU-Character which runs after a target
 * 
 */
public class Run_AI extends AbstractBrain
{
	/**
	 * While null, think() does nothing.
	 */
	public Char followTarget;
	private int keepDistance; 
	/**
	 * Extra speed on top of host speed; zero means not sprinting.
	 */
	private int speedMod = 0;
	private long coolOff = 2000;
	private long lastSprint = 0;

	/**
	 * @param host wird dem <code>Char</code> beigegeben, sobald dieser erschaffen wird
	 * @param distance if the target Character is farther away than this var, the host Character will run after him
	 */
	public Run_AI(Char host, int distance)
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
			if (dis > keepDistance)
			{
				// Starting at 10, the two decrements per tick give +10, +8, +6, +4, +2, then 0.
				// The start value must stay even, or the counter steps past zero.
				if (speedMod == 0 && System.currentTimeMillis() - lastSprint > coolOff)
				{
					speedMod = 10;
				}
				else if (speedMod > 0)
				{
					speedMod--;
					// Stamping only on reaching zero starts the cool-off when the sprint ends, not
					// when it begins.
					if (--speedMod == 0)
					{
						lastSprint = System.currentTimeMillis();
					}
				} 
				host.move(Pathfinding.tracePath(host, followTarget, host.getSpeed() + speedMod));
			}
		}
	}
	
	/**
	 * @param followTarget der <code>Char</code> der verfolgt werden soll
	 */
	public void setFollowTarget(Char followTarget)
	{
		this.followTarget = followTarget;
	}
}
