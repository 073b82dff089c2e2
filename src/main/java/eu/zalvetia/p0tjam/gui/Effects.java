/*
 * Static helpers that spawn short-lived visual effects by handing a new static or animated object,
 * built from an image asset, to ObjectHandler at a given point. splatter, extraSplatter, slime and
 * teleport copy the point and shift the copy by (1, 2) before use; swordWipe and explode pass the
 * caller's Point itself. Nothing is returned; the effect exists only inside ObjectHandler.
 */
package eu.zalvetia.p0tjam.gui;

import eu.zalvetia.p0tjam.entity.obj.Obj_Animated;
import eu.zalvetia.p0tjam.entity.obj.Obj_Simpel;
import eu.zalvetia.p0tjam.handler.ObjectHandler;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Point;

public class Effects
{
	
	public static void splatter(Point coord)
	{
		// Copied so translate does not move the caller's Point.
		Point bP = new Point(coord);
		bP.translate(1,2);
		
		ObjectHandler.inst.addObj(new Obj_Simpel(4000,ResourceHandler.inst.loadBitmap("/assets/blood.png"), bP));
		
	}
	
	public static void extraSplatter(Point coord)
	{
		Point bP = new Point(coord);
		bP.translate(1,2);
		
		ObjectHandler.inst.addObj(new Obj_Animated(400, ResourceHandler.inst.loadBitmap("/assets/splatter.png"),bP, 4, 100));
		
	}
	
	public static void slime(Point coord)
	{
		Point bP = new Point(coord);
		bP.translate(1,2);
		
		ObjectHandler.inst.addObj(new Obj_Simpel(4000,ResourceHandler.inst.loadBitmap("/assets/slime.png"), bP));
		
	}
	
	public static void teleport(Point coord, boolean start)
	{
		Point bP = new Point(coord);
		bP.translate(1,2);
		
		if(start)
		{
			ObjectHandler.inst.addObj(new Obj_Animated(1500, ResourceHandler.inst.loadBitmap("/assets/teleport.png"),bP, 4, 300));
		}
		else
		{
			ObjectHandler.inst.addObj(new Obj_Animated(1500, ResourceHandler.inst.loadBitmap("/assets/teleport.png"),bP, 4, 300));
		}
	}
	
	public static void swordWipe(Point coord)
	{
		
		// The caller's Point is passed as is, with no copy or offset.
		ObjectHandler.inst.addObj(new Obj_Animated(400, ResourceHandler.inst.loadBitmap("/assets/swordwipe.png"),coord, 3, 100));
		// Writes the player's coordinate to standard output on every call.
		System.out.println("Pl:"+Player.inst.getCoord() );
	}
	
	public static void explode(Point coord)
	{
		System.out.println("EXPLO");
		
		ObjectHandler.inst.addObj(new Obj_Animated(910, ResourceHandler.inst.loadBitmap("/assets/explo.gif"),coord, 3, 300));
	}

}
