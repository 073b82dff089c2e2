/*
 * An ice projectile that deals 15 damage at speed 20 and carries the EIS modifier; it keeps no
 * ammunition of its own.
 */
package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;

public class Eisbolt extends Projectile
{
	/**
	 * constructor of the Eisbolt-class
	 */
	public Eisbolt()
	{
		super();
		damage = 15;
		speed = 20;
		img = ResourceHandler.inst.loadBitmap("/assets/eisbolt.png");
	}

	@Override
	public Mod getModifier()
	{
		return Mod.EIS;
	}

	@Override
	public Image getIcon()
	{
		// Loads the icon again on every call instead of keeping it in a field.
		return ResourceHandler.inst.loadBitmap("/assets/eisbolt_icon.png", false);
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
