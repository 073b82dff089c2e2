/*
 * Keeps one shared list of world objects that is changed from more than one place, so every access
 * locks on the list itself. update removes objects whose decay time has passed. getObjAt lets the
 * player pick up ammo near a point. drawObjs draws only the objects that are on screen. Objects to
 * delete are first gathered in a separate buffer, so the list is never changed while it is being
 * iterated.
 */
package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.entity.obj.ObjAmmo;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ObjectHandler {


	public static final ObjectHandler inst = new ObjectHandler();
	
	/**
	 * Collections.synchronizedList does not guard iteration, so every loop below holds this list's
	 * monitor.
	 */
	private List<Obj> objList = Collections.synchronizedList(new ArrayList<>());
	
	/**
	 * Cleared at the end of each update, so it never keeps references from one tick to the next.
	 */
	private final List<Obj> del_list = new ArrayList<>();
	
	
	private ObjectHandler() {
	}
	
	protected List<Obj> getObjList() {
		return objList;
	}
	
	public void addObj(Obj c) {
		synchronized (getObjList()) {
			getObjList().add(c);
		}
	}
	
	public void update() {
		long time = System.currentTimeMillis();
		synchronized (objList) {
			Iterator<Obj> i = getObjList().iterator();
			while (i.hasNext()) {
				Obj o = i.next();
				if (hasDecayed(o, time))
					del_list.add(o);
			}
			
			i = del_list.iterator();
			while (i.hasNext()) {
				Obj o = i.next();
				objList.remove(o);
			}
			del_list.clear();
		}
	}
	
	/**
	 * Sucht ein sichtbares Munitionsobjekt, dessen 64x64-Hitbox den Punkt enthaelt,
	 * und sammelt es auf.
	 */
	public Obj getObjAt(Point point) {
		synchronized (getObjList()) {
			// The box is moved to each object's coordinate, and the point is shifted by half its
			// size, so the hit area is centred on the coordinate. For example, coord (100,100) and
			// point (80,90) give p (112,122), which lies inside [100,164).
			Rectangle hitbox = new Rectangle(64,64);
			Point p;
			for (Obj o : getObjList()) {
				if (o instanceof ObjAmmo) {
					p = new Point(point);
					p.translate(32, 32);
					hitbox.setLocation(o.getCoord());
					if (Tools.onScreen(o.getCoord()) && hitbox.contains(p)) {
						o.decayNow();
						System.out.println("Picked up: " + o);
						StatHandler.modStat(StatHandler.Stat.OBJ_PICKED, 1);
						SFXHandler.inst.play(SFXHandler.SFX.Ammo_Joy);
						// Only the first match in list order is taken; other overlapping ammo
						// stays where it is.
						return o;
					}
				}
			}
			return null;
		}
	}
	
	public void drawObjs(Graphics2D g2d) {
		synchronized (getObjList()) {
			for (Obj o : getObjList()) {
				if (Tools.onScreen(o.getCoord()))
					o.drawSprite(g2d);
			}
		}
	}
	
	private boolean hasDecayed(Obj o, long time) {
		// The comparison is strict, so an object whose decay time equals the current time survives
		// this update.
		if (time > o.getDecay())
			return true;
		return false;
	}
}
