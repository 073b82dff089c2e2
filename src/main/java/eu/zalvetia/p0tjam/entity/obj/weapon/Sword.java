/*
 * A melee weapon with range 100, damage 100, a 600 ms pause between attacks and no modifier.
 */
package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;

/**
 * This class represents an undefinded sword
 * 
 */
public class Sword extends MeleeWeapon
{
	public Sword()
	{
		//range, damage, delay, name
		super();
		range = 100;
		damage = 100;
		delay = 600;
		name = "Sword";
		type = Type.MELEE;
		// The icon is loaded once here and then returned by getIcon.
		icon = ResourceHandler.inst.loadBitmap("/assets/sword_icon.png", false);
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
