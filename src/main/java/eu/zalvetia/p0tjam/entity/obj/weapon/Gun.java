/*
 * Base for guns that fire one kind of projectile: the constructor copies damage and icon from the
 * projectile given, and getProjectile makes a fresh object of that class on each call.
 */
package eu.zalvetia.p0tjam.entity.obj.weapon;

import java.awt.Image;

public abstract class Gun extends ProjectileWeapon
{
	protected Projectile projectile = new Fireball();
	
	/**
	 * constructor of the Gun-class (abstract)
	 */
	public Gun(Projectile p)
	{
		super();
		name = "Gun - "+projectile.name;
		projectile = p;
		damage = projectile.damage;
		delay = 100;
		icon = projectile.getIcon();
		modifier = projectile.modifier;
	}
	
	@Override
	public Image getIcon()
	{
		return icon;
	}

	@Override
	public Projectile getProjectile()
	{
		try
		{
			// Needs a no-argument constructor; if creation fails, the trace is printed and null is
			// returned.
			return projectile.getClass().newInstance();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Mod getModifier()
	{
		return projectile.getModifier();
	}
}
