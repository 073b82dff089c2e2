/*
 * Holds the active level and its Map, and turns the camera position into a viewport. update must
 * run each tick before the draw methods, since they copy the region it computes out of the two
 * layer images. isWalkable and isField read the Map's tile grid, and isEvent fires the active
 * level's events.
 */
package eu.zalvetia.p0tjam.lvl;

import eu.zalvetia.p0tjam.entity.event.Event;
import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.handler.Camera;
import eu.zalvetia.p0tjam.main.Player;

import java.awt.Graphics2D;

public class MapHandler {

	enum LvlAttr {
		NON_WALKABLE(2288),
		FIELD(2289),
		TELEPORT(2290);
		
		LvlAttr(int id) {
			this.id = id;
		}
		public int id;
	}
	
	public static final MapHandler inst = new MapHandler();
	private Map currentMap;
	private int offsetX;
	private int offsetY;
	private int offsetX2;
	private int offsetY2;
	private Level currentLvl;
	
	private MapHandler() {
	}
	
	public void loadMap(Level lvl) {
		System.out.println("Loading Map: <" + lvl + ">");
		// Asking for the level already loaded is a no-op apart from the message above.
		if (lvl == currentLvl)
			return;
		long startMs = System.currentTimeMillis();
		currentMap = MapCache.inst.load(lvl);
		currentLvl = lvl;

		System.out.println("Map - Loaded base["+(currentMap.mLayer1Bitmap!=null)+"] objs["+(currentMap.mLayer2Bitmap!=null)+"] took: " + (System.currentTimeMillis()-startMs));
	}
	
	public void update() {
		// The viewport is a Canvas-sized rectangle whose corner is the camera position minus 512
		// and 384; for a camera at (1000, 800) it starts at (488, 416).
		offsetX = Camera.inst.getCamera().getXPos() - 512;
		offsetY = Camera.inst.getCamera().getYPos() - 384;
		offsetX2 = offsetX + Canvas.w;
		offsetY2 = offsetY + Canvas.h;
	}

	public void drawFirstLayer(Graphics2D c) {

		// Source and destination rectangles are both Canvas-sized, so the layer is copied without
		// scaling.
		c.drawImage(currentMap.mLayer1Bitmap, 
				0, 0, Canvas.w, Canvas.h, // dest:draw-to
				offsetX, offsetY, offsetX2, offsetY2, // src:get-from
				null);
	}
	
	public void drawSecondLayer(Graphics2D c) {
		
		c.drawImage(currentMap.mLayer2Bitmap,
				0, 0, Canvas.w, Canvas.h, // dest:draw-to
				offsetX, offsetY, offsetX2, offsetY2, // src:get-from 
				null);
	}
	
	public boolean isWalkable(int x, int y) {
		if (currentMap == null)
			return false;
		try {
			// The grid is indexed row first. A cell of -1 counts as walkable, and coordinates
			// outside the grid throw and fall through to false.
			if(currentMap.objectArea[y][x] == -1) 
				return true;
			else
				return false;
		} catch (Exception e) {
		}
		return false;
	}
	
	public boolean isField(int x, int y) {
		if(currentMap.objectArea[y][x] == LvlAttr.FIELD.id) 
			return true;
		else
			return false;
	}
	
	public boolean isEvent(int x, int y) {
		if (currentLvl == null)
			return false;
		// Each event is tested against the player's current coordinate; the first one in range is
		// triggered and ends the search.
		for (Event e : currentLvl.eventList) {
			if(e.isInRange(Player.inst.getCoord())) {
				e.trigger(Player.inst);
				return true;
			}
		}
		
		return false;
	}

	public Map getCurrentMap() {
		return currentMap;
	}

	public Level getCurrentLvl() {
		return currentLvl;
	}

}
