/*
 * Draws a one-row spritesheet at a world point, moving to the next frame once frameMS has passed.
 * World coordinates become screen coordinates by subtracting the camera position and adding half
 * the canvas size.
 */
package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.gui.Canvas;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

/**
 * Eine Animation die nur einen festen Ort hat. Spritesheet muss in einer Zeile sein.
 *
 */
public class SimpelAnimation implements Animation {
	private Image img;
	private long frameMS;
	
	
	int frameNr = 0;
	private long lastUpdate;
	private boolean running;
	private int frames;

	private Point coord;

	/**
	 * frames is used as a divisor, so it must be positive. The host Point is stored by reference,
	 * so moving it moves the sprite.
	 */
	public SimpelAnimation(Image img, int frames, long frameMS, Point host) {
		this.img = img;
		this.frames = frames;
		this.frameMS = frameMS;
		coord = host;
		running = true;
	}
	
	@Override
	public void drawSprite(Graphics2D g2d) {
		// While paused, lastUpdate follows the clock, so the first frame after resuming is shown
		// for a full frameMS.
		if (!running)
			lastUpdate = System.currentTimeMillis();
		else {
			if (System.currentTimeMillis() - lastUpdate > frameMS) {
				frameNr++;
				if (frameNr >= frames)
					frameNr = 0;
				lastUpdate = System.currentTimeMillis();
				
			}
		}
		// For example, a sheet 256 px wide with 4 frames has 64 px frames, and frame 2 starts at x
		// = 128.
		int offsetX = frameNr * (img.getWidth(null) / frames);
		// When the camera sits on coord, the sprite lands at the canvas centre.
		int x = coord.x - Camera.inst.getCamera().getXPos() + Canvas.w / 2;
		int y = coord.y - Camera.inst.getCamera().getYPos() + Canvas.h / 2;
        int sy1 = 0;													// top
        int sy2 = img.getHeight(null);							// bottom
        
        g2d.drawImage(img, x - 64, y,
        					x + img.getWidth(null) / frames - 64, y + img.getHeight(null),
        					offsetX, sy1,
        					offsetX + img.getWidth(null) / frames, sy2, null);
	}
	
	/**
	 * @return Die Zeile normiert an der der Sprite ausgerichtet ist.
	 */
	public int getDir() {
		int wCenter = Canvas.w / 2;
		int hCenter = Canvas.h / 2;
		Point p = Canvas.inst.getMousePosition();
		// The y axis points down, so angles from 45 to 135 degrees mean the mouse is below the
		// centre.
		if (p == null) return 0;
		
		// Winkel von der Bildschirmmitte zur Maus, in Grad von 0 bis 360
		double dir = Math.atan2( p.y - hCenter, p.x - wCenter) * 180 / Math.PI;
		if (dir < 0) {
			dir += 360;
		}
		if ((dir >= 45) && (dir < 135)) {
			return 0;
		} else if ((dir >= 135) && (dir < 225)) {
			return 1;
		} else if ((dir >= 225) && (dir < 315)) {
			return 3;
		} else return 2;
	}

	@Override
	public void setRunning(boolean running) {
		this.running = running;
	}
}
