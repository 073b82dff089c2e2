package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.sfx.SFXHandler;

/**
 * This class is a gun which shoots grenades
 * 
 */
public class GrenadeLauncher extends Gun
{
	/**
	 * constructor of the GrenadeLauncher-class
	 */
	public GrenadeLauncher()
	{
		// Range 500, grenade ammo and the explosion sound.
		super(new Grenade());
		range = 500;
		name = "Grenade Launcher";
		sfx = SFXHandler.SFX.Explo;
	}
}
