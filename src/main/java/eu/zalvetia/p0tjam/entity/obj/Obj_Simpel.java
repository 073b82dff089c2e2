package eu.zalvetia.p0tjam.entity.obj;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

/**
 * This class represents a non animated Object
 * 
 */
public class Obj_Simpel extends Obj
{
	/**
	 * @param decayMS time till decay
	 * @param img sprite
	 * @param coord place
	 */
	public Obj_Simpel(int decayMS, Image img, Point coord)
	{
		super(System.currentTimeMillis() + decayMS, coord, img);
	}
	
	/**
	 * draws the sprite on the <code>Graphics2D</code> object, relative to the camera
	 * not if Coord is 0
	 */
	@Override
	public void drawSprite(Graphics2D g2d)
	{
		// An object at exactly (0,0) is never drawn.
		if (coord.x == 0 && coord.y == 0)
			return;
		super.drawSprite(g2d);
	}
}
