package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.entity.npc.brains.Mob_AI;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

/**
 * A zombie, who hunts the player and bites him
 * 
 */
public class Zombie extends Enemy
{
	public Zombie()
	{
		super("Zombie", "/assets/zombie.png", SFXHandler.SFX.Zombie);
		Mob_AI ai = new Mob_AI(this, 700);
		ai.setFollowTarget(Player.inst);
		brain = ai;
	}
}
