package eu.zalvetia.p0tjam.entity.npc.brains;

import eu.zalvetia.p0tjam.gui.Effects;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.tools.Pathfinding;

import java.awt.Point;
import java.util.Random;

/**
 * This class extends <code>Mob_AI</code>. A Character with this AI is able to teleport near an opponent 
 * if he's unreachable in an appropriate time by walking.
 * 
 */
public class Teleport_AI extends Mob_AI
{
	private int minTeleportDistance = 200;
	/**
	 * Fixed per instance, in the range 150 to 449.
	 */
	private int teleportDistance = new Random().nextInt(300)+150;
	private long lastTeleport = 0;
	/**
	 * Milliseconds that must pass between two teleports.
	 */
	private final int delay = 5000;
	/**
	 * Fixed per instance, 500 to 1499 ms. Until it has passed after a teleport, the host neither
	 * follows nor attacks.
	 */
	private final int coolOff = new Random().nextInt(1000) + 500;
	/**
	 * True while a teleport sequence runs; normal chasing is skipped until it clears.
	 */
	private boolean active = false;
	private int phase = 0;
	private Point targetTele;
	
	//behaves same as Mob_AI when target not to far, otherwise teleport near enemy
	
	/**
	 * @param host <code>Char</code> whom this brain shall be added 
	 */
	public Teleport_AI(Char host)
	{
		// Sight distance of 700, so a teleport can only start for targets between 200 and 699
		// away.
		super(host, 700);
	}
	
	/**
	 * this method is called by the CPU-Character which is controlled by this instance 
	 */
	@Override
	public void think()
	{
		if (followTarget != null)
		{
			int dis = (int) followTarget.getCoord().distance(host.getCoord());
			if (!active && dis < sightDistance)
			{
				if (System.currentTimeMillis() - lastTeleport > coolOff)
				{
					// lastTeleport starts at 0, so the first teleport can happen as soon as the
					// range allows.
					if (dis >= minTeleportDistance  && System.currentTimeMillis() - lastTeleport > delay)
					{
						teleport();
					}
					else
					{
						follow(dis);
						attack(dis);
					}
				}
			}
			else if (active)
			{
				if (phase == 0)
				{
					phase++;
					Effects.teleport(host.getCoord(), true);
					double dir = Pathfinding.getDir(host.getCoord(), followTarget.getCoord());
					Point offSetPoint = Pathfinding.tracePath(dir, teleportDistance);
					// A clone, so translating the destination does not move the host's own
					// coordinate.
					targetTele = (Point) host.getCoord().clone();
					targetTele.translate(offSetPoint.x, offSetPoint.y);
					Effects.teleport(targetTele, false);
				}
				else if (phase == 1 && System.currentTimeMillis() - lastTeleport > 700)
				{
					host.move(targetTele);
					phase++;
				}
				else if (phase == 2 && System.currentTimeMillis() - lastTeleport > 500)
				{
					active = false;
				}
			}
		}
	}

	/**
	 * let the host Character teleport!
	 */
	private void teleport()
	{
		active = true;
		phase = 0;
		lastTeleport  = System.currentTimeMillis();
	}
}
