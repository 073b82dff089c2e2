/*
 * Places a blood splatter sprite at a given world point, which expires after decayMS.
 */
package eu.zalvetia.p0tjam.entity.obj;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;
import java.awt.Point;

/**
 * This class represents a blood splatter
 * 
 */
public class Obj_Blood extends Obj
{
	private static int decayMS = 15000;

	/**
	 * @param coord place
	 */
	public Obj_Blood(Point coord)
	{
		// Decay is an absolute time: the creation clock plus 15000 milliseconds.
		super(System.currentTimeMillis() + decayMS, coord, getBloodImg());
	}

	private static Image getBloodImg()
	{
		return ResourceHandler.inst.loadBitmap("/assets/blood.png");
	}
}
