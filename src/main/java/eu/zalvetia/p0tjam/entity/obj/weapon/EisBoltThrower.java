package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.sfx.SFXHandler;

/**
 * This class is a gun which shoots Eisbolts
 * 
 */
public class EisBoltThrower extends Gun
{
	/**
	 * constructor of the EisBoltThrower-class
	 */
	public EisBoltThrower()
	{
		super(new Eisbolt());
		name = "Eis Thrower";
		sfx = SFXHandler.SFX.Eis;
	}
}
