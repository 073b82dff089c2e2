package eu.zalvetia.p0tjam.gui;

import java.awt.Graphics2D;

/**
 * General interface for a drawable object, not very special. This can be used to
 * improve the draw() method to a drawable list of objects e.g. with the Z-index
 * 
 */
public interface Drawable
{

	/**
	 * Draws this object into the given graphics context.
	 */
	public void drawSprite(Graphics2D g2d);

}
