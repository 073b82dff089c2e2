/*
 * Builds an enemy whose base constructor sets its name, sprite, sound and a spawn point near the
 * player, then attaches a brain that follows the player.
 */
package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.entity.npc.brains.Run_AI;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

/**
 * A glob, who runs after the player
 * 
 */
public class Glob extends Enemy
{
	public Glob()
	{
		super("Glob", "/assets/glob.png", SFXHandler.SFX.Glob);
		Run_AI ai = new Run_AI(this, 50);
		ai.setFollowTarget(Player.inst);
		brain = ai;
	}
}
