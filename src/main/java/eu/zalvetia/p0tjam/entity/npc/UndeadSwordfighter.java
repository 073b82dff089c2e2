package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.entity.npc.brains.Mob_AI;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

/**
 * An undead swordfighter, who sprints after the player and bites him
 * 
 */
public class UndeadSwordfighter extends Enemy
{
	public UndeadSwordfighter()
	{
		super("Undead Swordfighter", "/assets/undead.png", SFXHandler.SFX.UndeadFighter);
		canSprint = true;
		Mob_AI ai = new Mob_AI(this, 700);
		ai.setFollowTarget(Player.inst);
		brain = ai;
	}
}
