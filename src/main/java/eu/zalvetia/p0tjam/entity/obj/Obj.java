package eu.zalvetia.p0tjam.entity.obj;

import eu.zalvetia.p0tjam.gui.Drawable;
import eu.zalvetia.p0tjam.handler.Animation;
import eu.zalvetia.p0tjam.handler.Camera;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

/**
 * This class represents a theoretical object in the world
 * 
 */
public abstract class Obj implements Drawable
{
	protected Point coord;
	protected Image img;
	protected long decay;
	protected Animation animation;
	
	/**
	 * @param decay time till decay
	 * @param coord place
	 * @param img sprite
	 */
	public Obj(long decay, Point coord, Image img)
	{
		this.decay = decay;
		this.coord = coord;
		this.img = img;
	}
		
	/**
	 * @return relative world position (independent from camera)
	 */
	public Point getCoord()
	{
		return coord;
	}

	/**
	 * @return sprite
	 */
	public Image getImg()
	{
		return img;
	}
	
	/**
	 * @return time value in milliseconds (could be decay by next tick (or still not)
	 */
	public long getDecay()
	{
		return decay;
	}

	/**
	 * draws the sprite on the <code>Graphics2D</code> object, relative to the camera
	 */
	@Override
	public void drawSprite(Graphics2D g2d)
	{
		if (animation != null)
			animation.drawSprite(g2d);
		else if (img != null)
			g2d.drawImage(img, coord.x - Camera.inst.getCamera().getXPos() + 512, coord.y - Camera.inst.getCamera().getYPos() + 384, null);
	}
	
	/**
	 * called to let decay to true
	 */
	public void decayNow()
	{
		decay = 0;
	}
}
