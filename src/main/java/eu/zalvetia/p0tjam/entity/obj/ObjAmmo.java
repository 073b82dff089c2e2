package eu.zalvetia.p0tjam.entity.obj;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Point;

/**
 * This is a physics-less item which will give ammunition to the Character collecting it
 * 
 */
public class ObjAmmo extends Obj_Simpel
{
	private int amount;
	
	/**
	 * @param coord place
	 * @param amount amount of ammunition given when collected
	 */
	public ObjAmmo(Point coord, int amount)
	{
		super(20000, ResourceHandler.inst.loadBitmap("/assets/ammo.png"), coord);
		this.amount = amount;
	}
	
	/**
	 * @return the amount of ammunition the using Character will get when collecting the ammo
	 */
	public int getAmount()
	{
		return amount;
	}
}
