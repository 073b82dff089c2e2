/*
 * A short-range projectile that is drawn with the fireball sprite and shown with a magma icon; its
 * damage is rolled each time it is asked for.
 */
package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;
import java.util.Random;

public class Fuel extends Projectile
{
	/**
	 * constructor of the Fuel-class
	 */
	public Fuel()
	{
		super();
		damage = 10;
		speed = 15;
		range = 135;
		img = ResourceHandler.inst.loadBitmap("/assets/fireball.gif");
	}

	@Override
	public int getDamage()
	{
		// Base 10 plus nextInt(6), so each call returns a value from 10 to 15.
		return super.getDamage() + new Random().nextInt(6);
	}
	
	@Override
	public Mod getModifier()
	{
		return Mod.NONE;
	}

	@Override
	public Image getIcon()
	{
		return ResourceHandler.inst.loadBitmap("/assets/magma_icon.png", false);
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
