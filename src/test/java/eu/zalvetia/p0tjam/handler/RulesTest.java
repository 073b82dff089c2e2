/*
 * Checks the smaller rules the features rest on, with one nested class for each area: map grids
 * and walkability, bitmap loading, inventories, battles, teleport ranges and the NPC and object
 * handlers. It shares the running game through Game.start and Game.reset, so most tests act on the
 * live player at home. The inventory tests build their own Inventory and weapons instead. Several
 * battle tests call BattleHandler directly on zombies that were never added to a level.
 */
package eu.zalvetia.p0tjam.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.zalvetia.p0tjam.entity.event.Event;
import eu.zalvetia.p0tjam.entity.npc.Glob;
import eu.zalvetia.p0tjam.entity.npc.Merchant;
import eu.zalvetia.p0tjam.entity.npc.Zombie;
import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.entity.obj.Obj_Simpel;
import eu.zalvetia.p0tjam.entity.obj.weapon.EisBoltThrower;
import eu.zalvetia.p0tjam.entity.obj.weapon.Eisbolt;
import eu.zalvetia.p0tjam.entity.obj.weapon.FireThrower;
import eu.zalvetia.p0tjam.entity.obj.weapon.Fireball;
import eu.zalvetia.p0tjam.entity.obj.weapon.MagmaCanon;
import eu.zalvetia.p0tjam.entity.obj.weapon.Sword;
import eu.zalvetia.p0tjam.entity.obj.weapon.Weapon;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on, grouped by part.
 */
class RulesTest {

	@BeforeAll
	static void start() throws Exception {
		Game.start();
	}

	@BeforeEach
	void reset() throws Exception {
		Game.reset();
	}

	/** a zombie that stands still where it is put */
	private static Zombie standing(int dx, int dy) {
		Zombie z = Game.place(new Zombie(), dx, dy);
		// Speed is lowered by its own value to 0 because modifySpeed applies a change; the zombie
		// can still attack but stays where the test placed it.
		z.modifySpeed(-z.getSpeed());
		return z;
	}

	@Nested
	class Maps {

		@Test
		void walkGridsDecodeTileByTile() {
			int[][] home = ResourceHandler.loadMap(Level.Home.mWalkableBaseEncoded);
			int[][] village = ResourceHandler.loadMap(Level.Rivenfail.mWalkableBaseEncoded);
			assertEquals(100, home.length);
			assertEquals(100, home[99].length);
			// Home holds -1 at row 7, column 11, the tile isWalkable(11, 7) accepts below, so the
			// grid is indexed by row first.
			assertEquals(-1, home[7][11]);
			assertEquals(8816, home[0][0]);
			assertEquals(-1, village[6][7]);
			assertEquals(0, village[0][0]);
		}

		@Test
		void onlyFreeTilesInsideTheGridAreWalkable() {
			assertSame(Level.Home, MapHandler.inst.getCurrentLvl());
			assertTrue(MapHandler.inst.isWalkable(11, 7));
			// x 11, y 4 is blocked; any index outside 0 to 99 on either axis is also not walkable.
			assertFalse(MapHandler.inst.isWalkable(11, 4));
			for (int[] xy : new int[][] { { -1, 7 }, { 11, -1 }, { 100, 7 }, { 11, 100 } })
				assertFalse(MapHandler.inst.isWalkable(xy[0], xy[1]));
			// (678, 250) lies on a blocked tile, so move returns false and the player stays at
			// Game.START.
			assertFalse(Player.inst.move(new Point(678, 250)));
			assertEquals(Game.START, Player.inst.getCoord());
		}
	}

	@Nested
	class Resources {

		@Test
		void aMissingPictureGivesTheFallback() {
			// init runs first so the picture the test treats as the fallback is loaded; a missing
			// path must then yield that very instance.
			ResourceHandler.inst.init();
			Image fallback = ResourceHandler.inst.loadBitmap("/assets/dog.png");
			assertNotNull(fallback);
			assertSame(fallback, ResourceHandler.inst.loadBitmap("/assets/none.png"));
		}
	}

	@Nested
	class Inventories {

		/**
		 * JUnit makes a new instance for each test, so this inventory always starts empty and gets
		 * sword, fire and eis in that order.
		 */
		private final Inventory inv = new Inventory();
		private final Weapon sword = new Sword(), fire = new FireThrower(), eis = new EisBoltThrower();

		@BeforeEach
		void fill() {
			inv.addWeapon(sword, fire, eis);
		}

		@Test
		void nextWeaponWrapsRoundAndNumbersPastTheLastKeepTheWeapon() {
			// With no index the weapons follow in order and wrap from eis back to the sword; an
			// index past the last, 3 here, keeps eis equipped.
			assertSame(sword, inv.equipNextWeapon());
			assertSame(fire, inv.equipNextWeapon());
			assertSame(eis, inv.equipNextWeapon());
			assertSame(sword, inv.equipNextWeapon());
			assertSame(eis, inv.equipNextWeapon(2));
			assertSame(eis, inv.equipNextWeapon(3));
			assertSame(fire, inv.equipNextWeapon(1));
		}

		@Test
		void ammoStopsAt999AndMeleeWeaponsTakeNone() {
			// Fire is set to 990 so that adding 25 caps at 999; eis, never set, ends at 50, and
			// the sword stays at -1.
			fire.setAmmo(990 - fire.getAmmo());
			inv.addAmmo(25);
			assertEquals(999, fire.getAmmo());
			assertEquals(50, eis.getAmmo());
			assertEquals(-1, sword.getAmmo());
		}
	}

	@Nested
	class Battles {

		@Test
		void weaponIsReadyOnlyAfterItsDelay() throws Exception {
			Weapon sword = new Sword();
			long start = System.currentTimeMillis();
			// A new weapon is not ready at once, becomes ready only after getDelay milliseconds,
			// and attacking makes it wait again.
			assertFalse(sword.isAttackReady());
			Game.waitFor(5000, sword::isAttackReady);
			assertTrue(System.currentTimeMillis() - start >= sword.getDelay());
			sword.attack();
			assertFalse(sword.isAttackReady());
		}

		@Test
		void fireballsSometimesCritEisboltsSlowToAStandstill() {
			Zombie z = new Zombie();
			boolean crit = false;
			// Each of 200 fireballs must do 25 or 50 damage, and at least one must be the doubled
			// 50.
			for (int i = 0; i < 200; i++) {
				int dmg = BattleHandler.inst.hitTarget(new Fireball(), z);
				assertTrue(dmg == 25 || dmg == 50, "damage " + dmg);
				crit |= dmg == 50;
			}
			assertTrue(crit);
			for (int i = 0; i < 4; i++)
				BattleHandler.inst.hitTarget(new Eisbolt(), z);
			assertEquals(0, z.getSpeed());
		}

		@Test
		void grenadeExplodesAndSplashesItsNeighbours() throws Exception {
			// Index 3 is the grenade launcher; the second zombie is 40 right and 30 below the
			// target, 50 pixels away, so only the splash can hurt it.
			Player.inst.equipNextWeapon(3);
			Zombie hit = standing(150, 0), near = standing(190, 30);
			Game.waitFor(5000, Player.inst.getWeapon()::isAttackReady);
			Game.click(MouseEvent.BUTTON1, Game.onScreen(hit));
			Game.waitFor(5000, () -> near.getHealth() < 100);
			assertTrue(hit.getHealth() < 100);
			synchronized (ObjectHandler.inst.getObjList()) {
				assertTrue(ObjectHandler.inst.getObjList().stream()
						.anyMatch(o -> o.getImg() == ResourceHandler.inst.loadBitmap("/assets/explo.gif")));
			}
		}

		@Test
		void attacksOutOfRangeDoNothing() throws Exception {
			Zombie z = standing(150, 0);
			Game.waitFor(5000, () -> Player.inst.getWeapon().isAttackReady() && z.getWeapon().isAttackReady());
			Game.click(MouseEvent.BUTTON1, Game.onScreen(z));
			assertEquals(100, z.getHealth());
			// attack takes the distance as an argument: 76 misses and 75 hits, costing the player
			// 1 health.
			BattleHandler.inst.attack(z, Player.inst, 76);
			assertEquals(100, Player.inst.getHealth());
			BattleHandler.inst.attack(z, Player.inst, 75);
			assertEquals(99, Player.inst.getHealth());
		}

		@Test
		void emptyGunSwitchesToTheNextWeapon() throws Exception {
			Player.inst.equipNextWeapon(1);
			Weapon gun = Player.inst.getWeapon();
			// The gun is emptied to 0; the click fires nothing and the Eis Thrower is equipped
			// next.
			gun.setAmmo(-gun.getAmmo());
			Game.waitFor(5000, gun::isAttackReady);
			Game.click(MouseEvent.BUTTON1, new Point(800, 384));
			assertEquals(0, gun.getAmmo());
			assertEquals("Eis Thrower", Player.inst.getWeapon().getName());
		}

		@Test
		void magmaCanonFiresWhileTheButtonIsHeld() throws Exception {
			Player.inst.equipNextWeapon(4);
			Weapon canon = Player.inst.getWeapon();
			assertTrue(canon instanceof MagmaCanon);
			int ammo = canon.getAmmo();
			// The button is pressed but not released until at least three shots have used ammo;
			// once released, ammo must stay the same for ten ticks.
			Game.mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, new Point(800, 384));
			Game.waitFor(10000, () -> canon.getAmmo() <= ammo - 3);
			Game.mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, new Point(800, 384));
			int left = canon.getAmmo();
			Game.ticks(10);
			assertEquals(left, canon.getAmmo());
		}
	}

	@Nested
	class Teleports {

		@Test
		void wayPointsAreInRangeButTheArrivalsOfTheWaysBackAreNot() {
			Point[] homeDoors = { new Point(720, 740), new Point(5892, 688) };
			Point[] villageDoors = { new Point(440, 360), new Point(2048, 212) };
			Point[] homeArrivals = { new Point(720, 700), new Point(2940, 604) };
			Point[] villageArrivals = { new Point(440, 410), new Point(2048, 260) };
			check(Level.Home.eventList, homeDoors, homeArrivals);
			check(Level.Rivenfail.eventList, villageDoors, villageArrivals);
		}

		private void check(List<Event> events, Point[] doors, Point[] arrivals) {
			for (int i = 0; i < doors.length; i++) {
				// A point 20 pixels below each door is still inside the range of 32, while every
				// arrival, such as (720, 700) 40 pixels from the home door, is out of range of
				// each door.
				assertTrue(events.get(i).isInRange(doors[i]));
				assertTrue(events.get(i).isInRange(new Point(doors[i].x, doors[i].y + 20)));
				for (Point arrival : arrivals)
					assertFalse(events.get(i).isInRange(arrival));
			}
		}
	}

	@Nested
	class Handlers {

		@Test
		void killAllKillsZombiesAndRemoveAllSparesMerchants() {
			Zombie zombie = Game.place(new Zombie(), 300, 0);
			Glob glob = Game.place(new Glob(), -300, 0);
			// killAll takes the zombie to 0 health but leaves the glob at 100; removeAll then
			// clears both and keeps the merchant.
			NPCHandler.inst.killAll();
			assertEquals(0, zombie.getHealth());
			assertEquals(100, glob.getHealth());
			Merchant guybrush = Game.merchant();
			NPCHandler.inst.removeAll();
			assertFalse(Game.npcs().contains(zombie));
			assertFalse(Game.npcs().contains(glob));
			assertTrue(Game.npcs().contains(guybrush));
		}

		@Test
		void decayedObjectsLeave() {
			// A decay time of -1 has already run out at the first update, while 60000 keeps the
			// object until decayNow forces it out.
			Obj gone = new Obj_Simpel(-1, null, new Point(1, 1)), kept = new Obj_Simpel(60000, null, new Point(1, 1));
			ObjectHandler.inst.addObj(gone);
			ObjectHandler.inst.addObj(kept);
			ObjectHandler.inst.update();
			assertFalse(ObjectHandler.inst.getObjList().contains(gone));
			assertTrue(ObjectHandler.inst.getObjList().contains(kept));
			kept.decayNow();
			ObjectHandler.inst.update();
			assertFalse(ObjectHandler.inst.getObjList().contains(kept));
		}
	}
}
