package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;

/**
 * This class represents an undefinded melee attack
 * 
 */
public class Bite extends MeleeWeapon
{
	public Bite()
	{
		//range, damage, delay, name
		super();
		range = 75;
		damage = 1;
		delay = 500;
		name = "Bite";
		// Repeats the MELEE default set in Weapon.
		type = Type.MELEE;
		icon = ResourceHandler.inst.loadBitmap("/assets/bite_icon.png", false);
	}

	@Override
	public Mod getModifier()
	{
		return Mod.NONE;
	}

	@Override
	public Image getIcon()
	{
		return icon;
	}
}
