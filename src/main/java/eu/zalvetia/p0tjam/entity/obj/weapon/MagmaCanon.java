package eu.zalvetia.p0tjam.entity.obj.weapon;

/**
 * This class is a gun which shoots fuel
 * 
 */
public class MagmaCanon extends Gun
{
	/**
	 * constructor of the MagmaCanon-class
	 */
	public MagmaCanon()
	{
		// Fires Fuel with a 200 ms delay and a 500 range.
		super(new Fuel());
		delay = 200;
		range = 500;
		name = "Magma Canon";
	}
}
