package eu.zalvetia.p0tjam.entity.obj;

import eu.zalvetia.p0tjam.handler.SimpelAnimation;

import java.awt.Image;
import java.awt.Point;

/**
 * This class represents a <code>Obj</code> with respect for an animated sprite
 * 
 */
public class Obj_Animated extends Obj
{
	/**
	 * @param decayMS time till decay
	 * @param coord place 
	 * @param img sprite
	 * @param frames number of frames
	 * @param frameMS milliseconds for one frame
	 */
	public Obj_Animated(int decayMS, Image img, Point coord, int frames, long frameMS)
	{
		super(System.currentTimeMillis() + decayMS, coord, img);
		animation = new SimpelAnimation(img, frames, frameMS, coord);
	}
}
