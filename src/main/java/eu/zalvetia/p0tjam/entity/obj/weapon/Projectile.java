package eu.zalvetia.p0tjam.entity.obj.weapon;

import java.awt.Image;

/**
 * This class parts of the projectile group (a projectile can be fired by <code>ProjectileWeapon</code>
 *
 */
public abstract class Projectile extends Weapon
{
	/**
	 * Subclasses override these defaults.
	 */
	protected int speed = 10;
	protected int traveledDist = 0;
	/**
	 * 0 means only the target that is hit takes damage.
	 */
	protected int splashRange = 0;
	
	/**
	 * constructor of the Projectile-class
	 */
	public Projectile()
	{
		super();
		type = Weapon.Type.PROJECTILE;
	}
	
	/**
	 * @return speed of the weapon (projectile)
	 */
	public int getSpeed()
	{
		return speed;
	}
	
	/**
	 * @return image (sprite) of the weapon (projectile)
	 */
	@Override
	public abstract Image getIcon();

	/**
	 * @return traveled distance of the projectile
	 */
	public int getTraveledDist()
	{
		return traveledDist;
	}

	/**
	 * adds mod to the total traveled distance
	 * @param mod traveled distance since last update
	 */
	public void setTraveledDist(int mod)
	{
		this.traveledDist += mod;
	}
	
	/**
	 * @return range of splash damage (set 0 for direct damage)
	 */
	public int getSplashRange()
	{
		return splashRange;
	}
}
