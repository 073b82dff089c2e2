package eu.zalvetia.p0tjam.entity.obj.weapon;

/**
 * This class represents a sword group (current)
 * 
 */
public abstract class MeleeWeapon extends Weapon
{
	@Override
	public int getAmmo()
	{
		// -1 marks a weapon that needs no ammo.
		return -1;
	}
	
	@Override
	public void setAmmo(int mod)
	{
		//do nothing, melee item
	}
}
