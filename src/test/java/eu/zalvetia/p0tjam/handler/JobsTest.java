/*
 * Drives the one running game through each of its features as a player would, then reads back what
 * changed. Input goes through Game's helpers as key presses, clicks and button presses. Results
 * come from the player, the NPC and object lists, the stat counters, the painted screen and
 * private fields read by reflection. Game.start runs once and Game.reset before each test, so
 * every test begins at home at Game.START with full health, the sword and only the merchant. The
 * order annotations run the startup check first and the menu check second. The wave test runs last
 * because it waits for the wave counter to rise and empties the wave queue for a while.
 */
package eu.zalvetia.p0tjam.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.zalvetia.p0tjam.entity.npc.Glob;
import eu.zalvetia.p0tjam.entity.npc.Merchant;
import eu.zalvetia.p0tjam.entity.npc.Schroom;
import eu.zalvetia.p0tjam.entity.npc.UndeadSwordfighter;
import eu.zalvetia.p0tjam.entity.npc.Zombie;
import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.entity.obj.ObjAmmo;
import eu.zalvetia.p0tjam.entity.obj.weapon.Sword;
import eu.zalvetia.p0tjam.entity.obj.weapon.Weapon;
import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.gui.Frame;
import eu.zalvetia.p0tjam.gui.MainMenu;
import eu.zalvetia.p0tjam.gui.cutscene.CS_EpicWin;
import eu.zalvetia.p0tjam.gui.cutscene.CS_Lvl;
import eu.zalvetia.p0tjam.gui.cutscene.CutsceneHandler;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.GameEngine;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.sfx.SFXHandler.SFX;
import eu.zalvetia.p0tjam.tools.ResourceHandler;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One test for each job of the game, run on the game as P0tjam starts it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsTest {

	@BeforeAll
	static void start() throws Exception {
		// Game.start returns at once after its first call, so this class and RulesTest share one
		// game whichever runs first.
		Game.start();
	}

	@BeforeEach
	void reset() throws Exception {
		// Reset also releases W, A, S, D and the left button, so a key held by a failed test does
		// not keep moving the player in the next one.
		Game.reset();
	}

	private static List<Weapon> guns() {
		// The stash is copied before weapons with ammo -1 are removed, so the player's own list
		// keeps every weapon; -1 is what the sword reports in RulesTest.
		List<Weapon> guns = new ArrayList<>(Player.inst.inventory.weaponStash);
		guns.removeIf(w -> w.getAmmo() == -1);
		return guns;
	}

	private static void setAmmo(int ammo) {
		// setAmmo on a weapon is used as a change rather than an assignment, so passing ammo -
		// current lands each gun on exactly ammo: a gun at 30 with ammo 50 gets 20.
		for (Weapon w : guns())
			w.setAmmo(ammo - w.getAmmo());
	}

	private static long stat(StatHandler.Stat s) {
		// Counters carry over from earlier tests, so tests read a stat before acting and compare
		// against that value plus the expected increase.
		return StatHandler.stats.get(s);
	}

	@Test
	@Order(1)
	void startShowsTitleThenHomeWithHudCursorAndMenu() throws Exception {
		assertTrue(Frame.inst.isShowing());
		assertTrue(Game.titleSeen);
		assertSame(Level.Home, Game.startLevel);
		assertEquals(Game.START, Game.startPoint);
		assertTrue(Game.menuShown);
		assertEquals("p0t", Frame.inst.getCursor().getName());
		long t = GameEngine.getGameTime();
		// Waiting for the game time to pass its first reading means the loop has run at least once
		// before the fps entry is read.
		Game.waitFor(5000, () -> GameEngine.getGameTime() > t);
		assertTrue(Canvas.stats.get(Canvas.Type.fps).startsWith("fps:"));

		BufferedImage screen = Game.paint();
		// At full health the pixel at (25, 400) is pure red.
		assertEquals(Color.RED.getRGB(), screen.getRGB(25, 400));
		int i = 0;
		for (Weapon w : Player.inst.inventory.weaponStash) {
			int rgb = ((BufferedImage) w.getIcon()).getRGB(25, 25);
			// Icon slots start at x = 30 and lie 61 pixels apart, and adding 25 samples each icon
			// at its own (25, 25): the third icon is checked at 30 + 122 + 25 = 177, y = 725.
			assertEquals(rgb, screen.getRGB(30 + 61 * i++ + 25, 725));
		}
		assertEquals(5, i);
	}

	@Test
	@Order(2)
	void mainMenuStartClosesItAndQuitQuits() throws Exception {
		assertTrue(MainMenu.inst instanceof MainMenu);
		MainMenu.inst.setVisible(true);
		// Pressing the start button must hide the menu; the quit button is then looked up in the
		// same content pane while the menu is hidden.
		Game.press(Game.find(MainMenu.inst.getContentPane(), "Knee deep in the Grog"));
		assertFalse(MainMenu.inst.isVisible());
		AbstractButton quit = Game.find(MainMenu.inst.getContentPane(), "Uarrrgh! (quit)");
		// Game.exitStatus clears the recorded status, runs the click and swallows the
		// SecurityException thrown by the installed security manager, so quitting returns 0
		// instead of ending the test JVM.
		assertEquals(0, Game.exitStatus(quit::doClick));
	}

	@Test
	void moveSixPixelsATickUntilAWall() throws Exception {
		Game.key(KeyEvent.VK_D, 'd', true);
		// The remainder check passes only if every tick moved a multiple of 6 pixels: a move of 42
		// passes, one of 40 would fail.
		Game.waitFor(5000, () -> Player.inst.getXPos() >= Game.START.x + 36);
		Game.key(KeyEvent.VK_D, 'd', false);
		assertEquals(0, (Player.inst.getXPos() - Game.START.x) % 6);
		assertEquals(Game.START.y, Player.inst.getYPos());

		// above row 5 of home lies a wall
		Game.key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, true);
		// Ten more ticks with the key still held show the player stays at y = 292 instead of
		// passing the wall.
		Game.waitFor(10000, () -> Player.inst.getYPos() <= 292);
		Game.ticks(10);
		Game.key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, false);
		assertEquals(292, Player.inst.getYPos());
	}

	@Test
	void meleeHitKillsTheClickedNpc() throws Exception {
		// Game.onScreen places the click at (512 + 60 + 32, 384 + 32) = (604, 416), the middle of
		// the zombie drawn 60 pixels right of the player.
		Zombie z = Game.place(new Zombie(), 60, 0);
		Game.waitFor(5000, () -> Player.inst.getWeapon().isAttackReady());
		long kills = stat(StatHandler.Stat.KILLS), dealt = stat(StatHandler.Stat.DMG_DEALT);
		List<Object> msgs;
		// The hit messages are copied under their list's lock before the click, so any entry not
		// in the copy afterwards was added by this hit.
		synchronized (Canvas.hitPoints) {
			msgs = new ArrayList<>((List<?>) Canvas.hitPoints);
		}
		Game.click(MouseEvent.BUTTON1, Game.onScreen(z));
		assertTrue(z.getHealth() <= 0);
		synchronized (Canvas.hitPoints) {
			assertTrue(((List<?>) Canvas.hitPoints).stream().anyMatch(m -> !msgs.contains(m)));
		}
		assertEquals(kills + 1, stat(StatHandler.Stat.KILLS));
		// The sword hit adds exactly 100 to the damage stat, the whole health of a fresh zombie.
		assertEquals(dealt + 100, stat(StatHandler.Stat.DMG_DEALT));
		synchronized (ObjectHandler.inst.getObjList()) {
			// Comparing by identity relies on loadBitmap returning the same instance for the same
			// path, as RulesTest also expects for the fallback picture.
			assertTrue(ObjectHandler.inst.getObjList().stream()
					.anyMatch(o -> o.getImg() == ResourceHandler.inst.loadBitmap("/assets/blood.png")));
		}
		// The dead zombie leaves the NPC list only some time after its health drops, so this waits
		// instead of asserting at once.
		Game.waitFor(5000, () -> !Game.npcs().contains(z));
	}

	@Test
	void shotFliesToTheClickAndHurts() throws Exception {
		Game.key(KeyEvent.VK_2, '2', true);
		Weapon gun = Player.inst.getWeapon();
		assertEquals("Fire Shifter", gun.getName());
		int ammo = gun.getAmmo();
		long shots = stat(StatHandler.Stat.NUM_SHOTS);
		// Ammo and the shot count change at the click, but the zombie 250 pixels away is hurt only
		// once the shot has flown there, so its health is awaited.
		Zombie z = Game.place(new Zombie(), 250, 0);
		Game.waitFor(5000, gun::isAttackReady);
		Game.click(MouseEvent.BUTTON1, Game.onScreen(z));
		assertEquals(ammo - 1, gun.getAmmo());
		assertEquals(shots + 1, stat(StatHandler.Stat.NUM_SHOTS));
		Game.waitFor(5000, () -> z.getHealth() < 100);
	}

	@Test
	void rightClickAndNumberKeysSwitchWeapon() throws Exception {
		// A right click anywhere moves from the sword to the next weapon and puts that weapon's
		// name into the center message.
		Game.click(MouseEvent.BUTTON3, new Point(512, 384));
		assertEquals("Fire Shifter", Player.inst.getWeapon().getName());
		assertEquals("Fire Shifter", Canvas.stats.get(Canvas.Type.centerMsg));
		Game.key(KeyEvent.VK_4, '4', true);
		assertEquals("Grenade Launcher", Player.inst.getWeapon().getName());

		BufferedImage screen = Game.paint();
		// Only index 3, the equipped launcher, has orange at x = 30 + 61 * 3 + 3 = 216; every
		// other slot must lack it there.
		for (int i = 0; i < 5; i++)
			assertEquals(i == 3, screen.getRGB(30 + 61 * i + 3, 725) == Color.ORANGE.getRGB());

		// with shift held the 1 key types '!', and still picks the first weapon
		Game.key(KeyEvent.VK_1, '!', true);
		assertEquals("Sword", Player.inst.getWeapon().getName());
	}

	@Test
	void enemiesAppearHuntBiteAndDropLoot() throws Exception {
		List<Char> enemies = List.of(new Zombie(), new UndeadSwordfighter(), new Glob(), new Schroom());
		// The Enemy constructor puts each one at a random offset from -512 to 447 in x and -384 to
		// 319 in y around the player, which must lie on screen.
		for (Char c : enemies)
			assertTrue(Tools.onScreen(c.getCoord()));
		int[][] at = { { 300, 0 }, { -300, 0 }, { 0, 300 }, { 0, -300 } };
		for (int i = 0; i < 4; i++)
			Game.place(enemies.get(i), at[i][0], at[i][1]);
		// Placed 300 pixels off in four directions, each enemy must come within 250 pixels of the
		// player, and then at least one bite must cost health.
		Game.waitFor(15000, () -> enemies.stream().allMatch(c -> c.getCoord().distance(Player.inst.getCoord()) < 250));
		Game.waitFor(15000, () -> Player.inst.getHealth() < 100);

		// a sprinter steps its speed and a bonus that falls off tick by tick, one step a tick
		UndeadSwordfighter sprinter = new UndeadSwordfighter();
		sprinter.move(new Point(Player.inst.getXPos() + 400, Player.inst.getYPos()));
		// think is called here directly, outside the game loop, so each single step can be
		// measured: the first moves getSpeed() + 7 pixels, the eighth getSpeed() + 0.
		for (int bonus = 7; bonus >= 0; bonus--) {
			int x = sprinter.getXPos();
			sprinter.think();
			assertEquals(sprinter.getSpeed() + bonus, x - sprinter.getXPos());
		}
		// a schroom does not teleport toward a target out of its sight
		Schroom far = new Schroom();
		far.move(new Point(Player.inst.getXPos() + 800, Player.inst.getYPos()));
		for (int i = 0; i < 3; i++)
			far.think();
		// After three thinks the schroom 800 pixels away must still stand on its exact start
		// point.
		assertEquals(Player.inst.getXPos() + 800, far.getXPos());

		List<Obj> before = new ArrayList<>(ObjectHandler.inst.getObjList());
		// Thirty zombies are each hit with a fresh sword; after one update the new ammo objects
		// must number from 1 to 29, so loot drops by chance, neither never nor every time.
		for (int i = 0; i < 30; i++)
			BattleHandler.inst.hitTarget(new Sword(), Game.place(new Zombie(), 300, 0));
		ObjectHandler.inst.update();
		long drops;
		synchronized (ObjectHandler.inst.getObjList()) {
			drops = ObjectHandler.inst.getObjList().stream().filter(o -> o instanceof ObjAmmo && !before.contains(o)).count();
		}
		assertTrue(drops > 0 && drops < 30, "drops: " + drops);
	}

	@Test
	void walkingOntoAmmoFillsEveryGunUpTo999() throws Exception {
		// The first gun starts at 940 so that 940 + 25 passes 999 and is capped, while every other
		// gun goes 50 + 25 = 75.
		setAmmo(50);
		guns().get(0).setAmmo(940);
		long picked = stat(StatHandler.Stat.OBJ_PICKED);
		// The ammo lies 12 pixels right of the start on the player's path; the wait ends once the
		// last gun's count is no longer 50.
		ObjAmmo ammo = new ObjAmmo(new Point(Game.START.x + 12, Game.START.y), 25);
		ObjectHandler.inst.addObj(ammo);
		Game.key(KeyEvent.VK_D, 'd', true);
		Game.waitFor(5000, () -> guns().get(guns().size() - 1).getAmmo() != 50);
		Game.key(KeyEvent.VK_D, 'd', false);
		assertEquals(999, guns().get(0).getAmmo());
		for (Weapon w : guns().subList(1, guns().size()))
			assertEquals(75, w.getAmmo());
		assertEquals(picked + 1, stat(StatHandler.Stat.OBJ_PICKED));
		Game.waitFor(5000, () -> !ObjectHandler.inst.getObjList().contains(ammo));
	}

	@Test
	void merchantSellsAmmoAndFollows() throws Exception {
		setAmmo(50);
		Merchant guybrush = Game.merchant();
		// One click on the merchant runs his sale, adding 25 to each gun: 50 becomes 75.
		Game.click(MouseEvent.BUTTON1, Game.onScreen(guybrush));
		for (Weapon w : guns())
			assertEquals(75, w.getAmmo());

		// Moved 198 pixels away, the player must be followed until the merchant is within 106
		// pixels of him.
		Player.inst.move(new Point(Game.START.x + 198, Game.START.y));
		Game.waitFor(10000, () -> guybrush.getCoord().distance(Player.inst.getCoord()) <= 106);
	}

	@Test
	void teleportsChangeLevelWithoutBouncingBack() throws Exception {
		// (720, 722) lies 18 pixels from the home door at (720, 740), under the event range of 32,
		// so the teleport fires.
		Player.inst.move(new Point(720, 722));
		Game.waitFor(5000, () -> MapHandler.inst.getCurrentLvl() == Level.Rivenfail);
		// The arrival (440, 410) is 50 pixels from the village door at (440, 360), out of range;
		// five ticks after the intro show the player is not sent back.
		assertEquals(new Point(440, 410), Player.inst.getCoord());
		Game.waitFor(5000, () -> Game.field(CutsceneHandler.class, null, "currentCutScene") instanceof CS_Lvl);
		Game.cutscenesOver();
		Game.ticks(5);
		assertSame(Level.Rivenfail, MapHandler.inst.getCurrentLvl());
		assertEquals(new Point(440, 410), Player.inst.getCoord());

		// (440, 380) is 20 pixels from the village door and leads home to (720, 700), 40 pixels
		// from the home door and so again out of range.
		Player.inst.move(new Point(440, 380));
		Game.waitFor(5000, () -> MapHandler.inst.getCurrentLvl() == Level.Home);
		assertEquals(new Point(720, 700), Player.inst.getCoord());
		Game.cutscenesOver();
		Game.ticks(5);
		assertSame(Level.Home, MapHandler.inst.getCurrentLvl());
		assertEquals(new Point(720, 700), Player.inst.getCoord());
	}

	@Test
	void deathOffersQuitOrRespawn() throws Exception {
		Merchant guybrush = Game.merchant();
		Zombie z = Game.place(new Zombie(), 300, 0);
		// Taking all health brings up the death dialog; the exit from its quit button is caught on
		// another thread, so lastExitStatus is polled instead of using exitStatus(Runnable).
		Player.inst.modifyHealth(-Player.inst.getHealth());
		Game.clearExitStatus();
		Game.press(Game.button("I'll be back"));
		Game.waitFor(5000, () -> Game.lastExitStatus() != null);
		assertEquals(0, Game.lastExitStatus());

		// After the stopped exit a respawn button must still show; respawning restores full
		// health, leaves the zombie dead and removed, and keeps the merchant.
		Game.press(Game.button("Respawn me motherfucker!"));
		Game.waitFor(5000, () -> Player.inst.getHealth() == 100);
		assertTrue(z.getHealth() <= 0);
		assertFalse(Game.npcs().contains(z));
		assertTrue(Game.npcs().contains(guybrush));
	}

	@Test
	void lowHealthTurnsTheScreenGray() throws Exception {
		int rgb = Game.paint().getRGB(25, 600);
		assertEquals(Color.RED.getRGB(), rgb);
		// After 70 damage, leaving 30 health, the same spot must be a gray with equal red, green
		// and blue that is not black.
		Player.inst.modifyHealth(-70);
		Color gray = new Color(Game.paint().getRGB(25, 600));
		assertTrue(gray.getRed() == gray.getGreen() && gray.getGreen() == gray.getBlue() && gray.getRed() > 0);
	}

	@Test
	void helpQuitAndSpawnKeys() throws Exception {
		// F1 is sent later on the event thread, so this thread is free to find the help dialog's
		// OK button while it shows.
		javax.swing.SwingUtilities.invokeLater(() -> Game.key(KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED, true));
		AbstractButton ok = Game.button("OK");
		Game.press(ok);
		assertFalse(ok.isShowing());

		// F12 asks the game to exit with status 1, which the security manager stops and records.
		assertEquals(1, Game.exitStatus(() -> Game.key(KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED, true)));

		List<Char> before = Game.npcs();
		// Only NPCs missing from the list copied before the Z press are counted, and they must be
		// exactly two zombies, two globs and two schrooms.
		Game.key(KeyEvent.VK_Z, 'z', true);
		Map<Class<?>, Integer> count = new java.util.HashMap<>();
		for (Char c : Game.npcs())
			if (!before.contains(c))
				count.merge(c.getClass(), 1, Integer::sum);
		assertEquals(2, count.get(Zombie.class));
		assertEquals(2, count.get(Glob.class));
		assertEquals(2, count.get(Schroom.class));
	}

	@Test
	void everySoundLoadsAndPlayingGoesOnWithoutADevice() throws Exception {
		// Every sound must have a file the Java sound library can open; play and the background
		// sound are then called to show neither throws, even with no audio device.
		for (SFX sfx : SFX.values()) {
			assertNotNull(sfx.file, sfx.name());
			AudioSystem.getAudioInputStream(sfx.file).close();
		}
		SFXHandler.inst.play(SFX.Hit);
		SFXHandler.setBgSfX(SFX.Main);
	}

	@Test
	@Order(Integer.MAX_VALUE)
	@SuppressWarnings("unchecked")
	void wavesComeOneAfterAnotherThenTheEpicWin() throws Exception {
		int nr = WaveHandler.waveNr;
		Set<String> shown = new HashSet<>();
		// The center message is sampled on each poll, so the short-lived wave title and the
		// growing warning are both caught while the wave number rises.
		Game.waitFor(60000, () -> {
			shown.add(Canvas.stats.get(Canvas.Type.centerMsg));
			return WaveHandler.waveNr > nr && shown.contains("DARKNESS #" + (nr + 1));
		});
		assertTrue(shown.stream().anyMatch(s -> s != null && s.startsWith("Darkness is growing.. ")));
		assertTrue(Game.npcs().stream().anyMatch(c -> !(c instanceof Merchant)));

		// The private wave queue is saved and emptied by reflection, which lets the handler run
		// out of waves and start the win cutscene.
		Queue<Object> queue = (Queue<Object>) Game.field(WaveHandler.class, WaveHandler.inst, "waveQueue");
		List<Object> waves = new ArrayList<>(queue);
		queue.clear();
		Game.waitFor(10000, () -> Game.field(CutsceneHandler.class, null, "currentCutScene") instanceof CS_EpicWin);
		// After the win one wave is left in the queue; its mobs must be zombies only, and the
		// saved waves are then put back.
		Object endless = queue.peek();
		queue.clear();
		queue.addAll(waves);
		assertEquals(Set.of(Zombie.class), ((Map<?, ?>) Game.field(endless.getClass(), endless, "mobs")).keySet());
	}
}
