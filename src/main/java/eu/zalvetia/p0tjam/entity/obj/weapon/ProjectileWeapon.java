package eu.zalvetia.p0tjam.entity.obj.weapon;

/**
 * This class represents the group of projectile weapons (guns) which shoot projectiles
 * 
 */
public abstract class ProjectileWeapon extends Weapon
{
	/**
	 * Starting ammunition, changed only through setAmmo deltas.
	 */
	protected int ammo = 25;
	
	/**
	 * constructor of the ProjectileWeapon-class
	 */
	protected ProjectileWeapon()
	{
		super();
		type = Weapon.Type.PROJECTILE;
	}
	
	public abstract Projectile getProjectile();
	
	@Override
	public int getAmmo()
	{
		return ammo;
	}

	@Override
	public void setAmmo(int mod)
	{
		this.ammo += mod;
	}
}
