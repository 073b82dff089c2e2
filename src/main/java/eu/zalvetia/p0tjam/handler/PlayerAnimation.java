package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.gui.Canvas;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

public class PlayerAnimation implements Animation {
	private Image img;
	private long frameMS;
	
	private enum dir {NORTH, SOUTH, EAST, WEST};
	
	int frameNr = 0;
	private long lastUpdate;

	private boolean running;

	/**
	 * 
	 * @param img Ein Spritesheet mit 3 Spalten (Frames) und 4 Zeilen (Richtungen).
	 * @param frameMS Dauer eines Frames in Millisekunden
	 */
	public PlayerAnimation(Image img, long frameMS) {
		this.img = img;
		this.frameMS = frameMS;
	}
	
	
	@Override
	public void drawSprite(Graphics2D g2d) {
		// While stopped, lastUpdate follows the clock, so after restarting the next frame waits a
		// full frameMS. frameNr keeps its last value.
		if (!running)
			lastUpdate = System.currentTimeMillis();
		else {
			if (System.currentTimeMillis() - lastUpdate > frameMS) {
				frameNr++;
				if (frameNr > 2)
					frameNr = 0;
				lastUpdate = System.currentTimeMillis();
				
			}
		}
		// Each frame is a third of the sheet width. For example, a 96 px sheet gives 32 px frames,
		// and frame 2 starts at x=64.
		int offsetX = frameNr * (img.getWidth(null) / 3);
		int wCenter = Canvas.w / 2;
		int hCenter = Canvas.h / 2;
        int sx1 = offsetX;												// Source image position left
        int sx2 = sx1 + img.getWidth(null) / 3;							// right
        int sy1 = getDir() * (img.getHeight(null) / 4);					// top
        int sy2 = sy1 + img.getHeight(null) / 4;							// bottom
        
        // The sprite is drawn at 1:1 scale with its top-left corner at the canvas centre.
        g2d.drawImage(img, wCenter, hCenter, 
        		wCenter + img.getWidth(null) / 3, hCenter + img.getHeight(null) / 4, 
        		sx1, sy1,
        		sx2, sy2, null);
	}
	
	/**
	 * @return Die Zeile normiert an der der Sprite ausgerichtet ist.
	 */
	public int getDir() {
		int wCenter = Canvas.w / 2;
		int hCenter = Canvas.h / 2;
		Point p = Canvas.inst.getMousePosition();
		// Without a mouse position over the canvas, row 0 is used.
		if (p == null) return 0;
		
		// Winkel von der Bildschirmmitte zur Maus, in Grad von 0 bis 360
		double dir = Math.atan2( p.y - hCenter, p.x - wCenter) * 180 / Math.PI;
		if (dir < 0) {
			dir += 360;
		}
		// Screen y grows downward, so 45 to 135 degrees means the mouse is below the centre (row
		// 0). 135 to 225 is left (1), 225 to 315 is above (3), and the rest is right (2).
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
