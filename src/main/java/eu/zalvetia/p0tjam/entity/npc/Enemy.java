package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.entity.obj.ObjAmmo;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Point;
import java.util.Random;

/**
 * This class represents a Character of the waves: it appears somewhere on the screen around the player
 * and carries ammunition as loot
 * 
 */
abstract class Enemy extends Char
{
	/**
	 * @param name name of the Character
	 * @param sprite path of the sprite
	 * @param sfx sound of the Character's voice
	 */
	public Enemy(String name, String sprite, SFXHandler.SFX sfx)
	{
		this.name = name;
		this.img = ResourceHandler.inst.loadBitmap(sprite);
		this.sfx = sfx;
		Random r = new Random();
		move(new Point(Player.inst.getXPos() - 512 + r.nextInt(960), Player.inst.getYPos() - 384 + r.nextInt(704)));
	}

	/**
	 * @return new ammunition, so that it decays only from when it is dropped
	 */
	@Override
	public Obj[] getLoot()
	{
		return new Obj[] { new ObjAmmo(new Point(), 10) };
	}
}
