package eu.zalvetia.p0tjam.entity.obj.weapon;

/**
 * This class is a gun which shoots fireballs
 * 
 */
public class FireThrower extends Gun
{
	/**
	 * constructor of the FireThrower-class
	 */
	public FireThrower()
	{
		// The delay of 100 equals the Gun default. With no sfx set, getSfx() returns null.
		super(new Fireball());
		range = 700;
		delay = 100;
		name = "Fire Shifter";
	}
}
