package eu.zalvetia.p0tjam.entity.npc.brains;

import eu.zalvetia.p0tjam.handler.BattleHandler;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.tools.Pathfinding;

/**
 * This class holds the AI of a CPU-Character which follows and if near enough tries to get into attack range 
 * of a target. If that's successful, the attack will be executed.
 */
public class Mob_AI extends AbstractBrain
{
	public Char followTarget;
	/**
	 * Inside this radius follow() stops moving, but attack() is still tried.
	 */
	protected int keepDistance = 70;
	protected int sightDistance;
	/**
	 * Extra speed added on top of host speed while sprinting; zero means not sprinting.
	 */
	private int speedMod = 0;
	/**
	 * Minimum milliseconds between the end of one sprint and the start of the next.
	 */
	private long coolOff = 2000;
	private long lastSprint = 0;

	/**
	 * @param host wird dem <code>Char</code> beigegeben, sobald dieser erschaffen wird
	 * @param distance if the target Character is nearer than this var, the host Character will follow him
	 */
	public Mob_AI(Char host, int distance)
	{
		super(host);
		sightDistance = distance;
	}
	
	@Override
	public void think()
	{
		if (followTarget != null)
		{
			int dis = (int) followTarget.getCoord().distance(host.getCoord());
			if (dis < sightDistance)
			{
				follow(dis);
				// Runs every tick in sight, even while still closing in; whether a hit lands is
				// decided by BattleHandler.
				attack(dis);
			}
		}
	}
	
	/**
	 * 
	 * @param dis distance to target
	 */
	protected void attack(int dis)
	{
		BattleHandler.inst.attack(host, followTarget, dis);
	}
	
	/**
	 * 
	 * @param dis distance to target
	 */
	protected void follow(int dis)
	{
		if (dis > keepDistance)
		{
			if (host.isCanSprint())
			{
				// A sprint starts only from rest after the cool-off. Example: boosts run +7, +6 …
				// +1, then the tick that reaches 0 moves at normal speed and stamps lastSprint.
				if (speedMod == 0 && System.currentTimeMillis() - lastSprint > coolOff)
				{
					speedMod = 7;
				}
				else if (speedMod > 0)
				{
					speedMod--;
					if (speedMod == 0)
					{
						lastSprint = System.currentTimeMillis();
					}
				}
				host.move(Pathfinding.tracePath(host, followTarget, host.getSpeed() + speedMod));
			}
			else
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
