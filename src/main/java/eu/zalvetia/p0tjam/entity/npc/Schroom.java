package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.entity.npc.brains.Teleport_AI;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

/**
 * A schroom, who teleports near the player and bites him
 * 
 */
public class Schroom extends Enemy
{
	public Schroom()
	{
		super("Schroom", "/assets/schroom.png", SFXHandler.SFX.Schroom);
		Teleport_AI ai = new Teleport_AI(this);
		ai.setFollowTarget(Player.inst);
		brain = ai;
	}
}
