/*
 * Builds the home merchant by setting its name, sprite and sound directly, then a Follow_AI brain
 * that trails the player from a fixed start point.
 */
package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.entity.npc.brains.Follow_AI;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Point;

/**
 * The merchant at home, who keeps near the player
 * 
 */
public class Guybrush extends Merchant
{
	public Guybrush()
	{
		name = "Guybrush";
		img = ResourceHandler.inst.loadBitmap("/assets/guybrush.png");
		sfx = SFXHandler.SFX.Guybrush;
		// Matching the player's speed lets it keep pace while following.
		speed = Player.inst.getSpeed();
		Follow_AI ai = new Follow_AI(this, 100);
		ai.setFollowTarget(Player.inst);
		brain = ai;
		move(new Point(600, 454));
	}
}
