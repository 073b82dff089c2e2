package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

/**
 * This class represents a Character the player can trade with by clicking on him
 * 
 */
public abstract class Merchant extends Char
{
	protected int ammo = 25;

	/**
	 * sells the player ammunition for every gun
	 */
	public void use()
	{
		Player.inst.inventory.addAmmo(ammo);
		SFXHandler.inst.play(sfx);
	}
}
