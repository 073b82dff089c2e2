/*
 * An explosive projectile with the EXPLOSION modifier and a splash radius of 120 around its hit;
 * its damage is rolled each time it is asked for.
 */
package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;
import java.util.Random;

public class Grenade extends Projectile
{
	/**
	 * constructor of the Grenade-class
	 */
	public Grenade()
	{
		super();
		damage = 15;
		speed = 20;
		range = 250;
		img = ResourceHandler.inst.loadBitmap("/assets/grenade.png");
		splashRange = 120;
	}

	@Override
	public int getDamage()
	{
		// Base 15 plus nextInt(14), so each call returns a value from 15 to 28.
		return super.getDamage() + new Random().nextInt(14);
	}
	
	@Override
	public Mod getModifier()
	{
		return Mod.EXPLOSION;
	}

	@Override
	public Image getIcon()
	{
		return ResourceHandler.inst.loadBitmap("/assets/grenade_icon.png", false);
	}

	@Override
	public int getAmmo()
	{
		return 0;
	}

	@Override
	public void setAmmo(int mod)
	{
		
	}
}
