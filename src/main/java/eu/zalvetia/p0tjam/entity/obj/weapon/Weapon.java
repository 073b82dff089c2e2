package eu.zalvetia.p0tjam.entity.obj.weapon;

import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

import java.awt.Image;
import java.awt.Point;

/**
 * This class represents all objects (weapons which can be used by a Character
 * 
 */
public abstract class Weapon extends Obj
{
	/**
	 * Damage type reported by getModifier().
	 */
	public enum Mod {NONE, EIS, CRIT, STROM, EXPLOSION};
	public enum Type {MELEE, PROJECTILE};
	
	protected String name = "Weapon";
	protected int range = 100;
	protected int damage = 1;
	protected int delay = 1000;
	protected Type type = Type.MELEE;
	/**
	 * Time of the last attack in ms, compared against delay.
	 */
	protected long lastAction = 0;
	protected Mod modifier = Mod.NONE;
	protected SFXHandler.SFX sfx;
	protected Image icon;
	
	/**
	 * constructor of the Weapon-class
	 * Superclass of nearly all objects (projectiles part of)
	 */
	public Weapon()
	{
		super(0, new Point(0,0), null);
		// Stamps lastAction at creation, so a new weapon is not ready until its delay has passed.
		attack();
	}
	
	/**
	 * @return range of the weapon
	 */
	public int getRange()
	{
		return range;
	}
	
	/**
	 * @return damage of the weapon
	 */
	public int getDamage()
	{
		return damage;
	}
		
	/**
	 * @return attack delay of the weapon that there needs to be a break between two attacks with that weapon
	 */
	public int getDelay()
	{
		return delay;
	}
	
	/**
	 * @return the "real" type of the weapon 
	 */
	public Type getType()
	{
		return type;
	}
	
	/**
	 * @return name of the weapon
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @return modifier of the weapon wich the damage type
	 */
	public abstract Mod getModifier();
	
	/**
	 *  tells the weapon that the Character just attacked with that weapon 
	 */
	public void attack()
	{
		lastAction = System.currentTimeMillis();
	}
	
	/**
	 * @return true if the weapon is ready to attack
	 */
	public boolean isAttackReady()
	{
		// Strictly greater. Example: with delay 500, an attack at exactly 500 ms after the last is
		// still refused.
		if (System.currentTimeMillis() - lastAction > getDelay())
			return true;
		else
			return false;
	}
	
	/**
	 * @return image (sprite) of the weapon 
	 */
	public abstract Image getIcon();
	
	/**
	 * @return ammunition (when 0, no more vullets left) or -1 if "ammo" is not necessary for weapon
	 */
	public abstract int getAmmo();
	
	/**
	 * adds (or substracts) given value to (from) the total ammunition
	 * @param mod the value which shall be added to the total ammunition of the weapon
	 */
	public abstract void setAmmo(int mod);
	
	/**
	 * @return the sound for firering this gun
	 */
	public SFXHandler.SFX getSfx()
	{
		return sfx;
	}

	/**
	 * @param sfx sound which will be used for firering this gun
	 */
	public void setSfx(SFXHandler.SFX sfx)
	{
		this.sfx = sfx;
	} 
}
