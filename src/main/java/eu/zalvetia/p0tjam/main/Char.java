/*
 * Shared base for moving characters: position as x/y and as a Point, health, speed, weapon, loot,
 * an optional brain and an optional voice sound. move(Point) checks tile walkability only for the
 * player instance. drawSprite uses the animation when there is one, otherwise a still image placed
 * relative to the camera.
 */
package eu.zalvetia.p0tjam.main;

import eu.zalvetia.p0tjam.entity.npc.brains.Brain;
import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.entity.obj.weapon.Bite;
import eu.zalvetia.p0tjam.entity.obj.weapon.Weapon;
import eu.zalvetia.p0tjam.gui.Followable;
import eu.zalvetia.p0tjam.handler.Animation;
import eu.zalvetia.p0tjam.handler.Camera;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.util.Random;

public abstract class Char implements Followable, CanThink {

	protected int x = 0;
	protected int y = 0;
	protected int health = 100;
	protected Point coord;
	protected int maxSpeed = 3;
	protected int speed = 3;
	protected Animation animation;
	protected Image img;
	protected String name;
	protected Brain brain;
	protected int xp = 0;
	protected int cooloff = 1000;
	protected long lastAction = 0l;
	protected Weapon weapon;
	protected boolean canSprint = false; 
	protected Obj[] loot;
	protected SFXHandler.SFX sfx;
	protected long lastTalk;
	/**
	 * Each character gets its own random pause between voice sounds, from 7000 to 20999 ms of game
	 * time.
	 */
	protected long talkDelay = 7000 + new Random().nextInt(14000);

	public Char() {
		coord = new Point(x,y);
		weapon = new Bite();
		loot = new Obj[0];
	}
	
	@Override
	public void think() {
		if (hasBrain()) 
			brain.think();  
	}
	

	public String getName() {
		return name;
	}
	
	@Override
	public Point getCoord() {
		return coord;
	}

	public int getSpeed() {
		return speed;
	}

	@Override
	public int getXPos() {
		return x;
	}

	@Override
	public int getYPos() {
		return y;
	}

	@Override
	public void drawSprite(Graphics2D g2d) {
		if (animation != null) {
			animation.drawSprite(g2d);

		} else if (img != null) { // get camera..

			// World to screen: subtract the camera position and add 512 and 384. Health is drawn
			// under the image, in red once it is below 100.
			int x = (this.x - Camera.inst.getCamera().getXPos() + 512);
			int y = this.y - Camera.inst.getCamera().getYPos() + 384;
			g2d.drawImage(img, x, y, null);
			g2d.setColor(Color.YELLOW);
			if (health < 100) {
				g2d.setColor(Color.RED);
			}
			g2d.drawString(String.valueOf(health), x, y + img.getHeight(null));
		}
	
	}

	@Override
	public void move(int x, int y) {
		if (animation != null) {
			animation.setRunning(x != 0 || y != 0);
		}
		
		// The arguments are directions scaled by speed; with speed 6, move(1, -1) targets six
		// pixels right and six up.
		move(new Point(this.x + (speed * x), this.y + (speed * y)));
	}

	@Override
	public String toString() {
		return "<html>"
				+ "<b>x</b>=" + x
				+ "<br>y</b>=" + y
				+ "<br>"
				+ (coord != null ? "coord</b>=" + coord + "<br>" : "")
				+ "speed</b>=" + speed
				+ "<br>"
				+ (name != null ? "name</b>=" + name : "")
				+ "</html>";
	}

	public boolean hasBrain() {
		if (this.brain != null) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean move(Point newPoint) {
		
		int x = newPoint.x;
		int y = newPoint.y;
		
		if(this == Player.inst) {
			// Adding 32 and dividing by 64 picks a 64-pixel tile; for (678, 454) this checks
			// column 11, row 7.
			if(!MapHandler.inst.isWalkable((x+32)/64,(y+32)/64)) {
				return false;
			}
		}
		
		this.x = x;
		this.y = y;
		// Keeps coord equal to x/y, since getCoord hands out this Point, for example to event
		// range checks.
		coord.setLocation(newPoint);
		return true;
	}
	
	public void modifyHealth(int mod) {
		health += mod;
	}

	public int getHealth() {
		return health;
	}

	public Obj[] getLoot() {
		return loot;
	}

	public Weapon getWeapon() {
		return weapon;
	}

	public void modifySpeed(int i) {
		this.speed += i;
	}

	public boolean isCanSprint() {
		return canSprint;
	}

	public void talk() {
		if (lastTalk == 0) {
			// The first call backdates lastTalk by 4500 ms. With talkDelay 10000, a first call at
			// time 20000 sets 15500, and the sound first plays once the time passes 25500.
			lastTalk = GameEngine.getGameTime()-4500;
		}
		
		if (sfx != null) {
			if (GameEngine.getGameTime()-lastTalk > talkDelay) {
				lastTalk = GameEngine.getGameTime();
				SFXHandler.inst.play(sfx);
			}
		}
	}
	
}
