/*
 * Drawable that also exposes its position and can be moved by x and y.
 */
package eu.zalvetia.p0tjam.gui;

import java.awt.Point;

/**
 * Movable input for Camera
 * 
 */
public interface Followable extends Drawable
{
	public void move(int x, int y);

	public Point getCoord();

	public int getXPos();

	public int getYPos();

}
