/*
 * The player character: a Char with speed 6, a walking animation and an inventory of five weapons,
 * whose move also collects ammo from objects it lands on.
 */
package eu.zalvetia.p0tjam.main;

import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.entity.obj.ObjAmmo;
import eu.zalvetia.p0tjam.entity.obj.weapon.EisBoltThrower;
import eu.zalvetia.p0tjam.entity.obj.weapon.FireThrower;
import eu.zalvetia.p0tjam.entity.obj.weapon.GrenadeLauncher;
import eu.zalvetia.p0tjam.entity.obj.weapon.MagmaCanon;
import eu.zalvetia.p0tjam.entity.obj.weapon.Sword;
import eu.zalvetia.p0tjam.handler.Inventory;
import eu.zalvetia.p0tjam.handler.ObjectHandler;
import eu.zalvetia.p0tjam.handler.PlayerAnimation;
import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Graphics2D;
import java.awt.Point;

public class Player extends Char {
	
	/**
	 * Char.move compares against this instance to decide which character gets tile collision.
	 */
	public static final Player inst = new Player(); 
	public final Inventory inventory = new Inventory();
	
	public Player() {
		this.name = "The Avatar!";
		this.speed = 6;
		this.animation = new PlayerAnimation(ResourceHandler.inst.loadBitmap("/assets/avatar.png"), 200);

		inventory.addWeapon(new Sword(), new FireThrower(), new EisBoltThrower(), new GrenadeLauncher(), new MagmaCanon());
		// The held weapon is taken from the inventory, so it starts in step with the inventory's
		// selection.
		this.weapon = inventory.equipNextWeapon();
		
		x = 512; // center
		y = 384;
		
	}
	
	@Override
	public void drawSprite(Graphics2D g2d) {
		animation.drawSprite(g2d);
	}

	public void equipNextWeapon() {
		this.weapon = inventory.equipNextWeapon();
	}

	public void equipNextWeapon(int nr) {
		this.weapon = inventory.equipNextWeapon(nr);
	}

	@Override
	public boolean move(Point newPoint) {

		boolean moved = super.move(newPoint);

		// Ammo is picked up only after a successful move, from the object at the new point; a
		// blocked move picks up nothing.
		if (moved) {
			Obj obj = ObjectHandler.inst.getObjAt(newPoint);

			if (obj != null && obj instanceof ObjAmmo) {
				inst.inventory.addAmmo(((ObjAmmo)obj).getAmount());
			}

		}

		return moved;
	}
	
}
