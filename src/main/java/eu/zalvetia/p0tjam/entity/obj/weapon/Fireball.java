package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;

/**
 * This class parts of the projectile group extend an object type
 * 
 */
public class Fireball extends Projectile
{
	/**
	 * constructor of the <code>Projectile</code>-class (parts of projectile group)
	 */
	public Fireball()
	{
		super();
		damage = 25;
		speed = 20;
		img = ResourceHandler.inst.loadBitmap("/assets/fireball.gif");
	}

	@Override
	public Mod getModifier()
	{
		return Mod.CRIT;
	}

	@Override
	public Image getIcon()
	{
		return ResourceHandler.inst.loadBitmap("/assets/fireball_icon.png", false);
	}

	@Override
	public int getAmmo()
	{
		// Ammo is counted on the launching weapon, not on the projectile.
		return 0;
	}

	@Override
	public void setAmmo(int mod)
	{
		
	}
}
