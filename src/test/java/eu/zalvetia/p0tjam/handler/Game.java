package eu.zalvetia.p0tjam.handler;

import static org.junit.jupiter.api.Assertions.fail;

import eu.zalvetia.p0tjam.entity.npc.Merchant;
import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.gui.cutscene.CS_Title;
import eu.zalvetia.p0tjam.gui.cutscene.CutsceneHandler;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.GameEngine;
import eu.zalvetia.p0tjam.main.P0tjam;
import eu.zalvetia.p0tjam.main.Player;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * The one running game that all tests share: started once as a player starts it, with System.exit
 * of the game's own code stopped and recorded.
 */
public class Game {

	public static final Point START = new Point(678, 454);

	/** what the start showed: the title cutscene, the map, the player's point and the main menu */
	public static boolean titleSeen, menuShown;
	public static Level startLevel;
	public static Point startPoint;

	private static volatile Integer exitStatus;
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started)
			return;
		started = true;
		// Only checkExit does anything; the other checks are emptied so that installing a security
		// manager refuses nothing else the game or the test runner does.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				// only the callers of Runtime.exit count
				boolean exit = false, game = false;
				// Frames run from this method outward to its callers, so a game frame counts only
				// when it comes after Runtime.exit. Exits asked for by the test runner or the JVM
				// find no such frame and go through.
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					// This is read before exit is updated, so the Runtime.exit frame itself is
					// never taken for a caller.
					game |= exit && e.getClassName().startsWith("eu.zalvetia.p0tjam.");
					exit |= e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit");
				}
				if (game) {
					// The status is stored before the throw, so it stays readable even where the
					// SecurityException is swallowed, such as on the event thread.
					exitStatus = status;
					throw new SecurityException("exit " + status);
				}
			}
		});
		// The level, point and menu below are read right after main returns, before any reset or
		// test moves the player.
		P0tjam.main(new String[0]);
		startLevel = MapHandler.inst.getCurrentLvl();
		startPoint = Player.inst.getCoord().getLocation();
		menuShown = eu.zalvetia.p0tjam.gui.MainMenu.inst.isShowing();
		// This is polled every 10 ms and ORed in, so a title shown only briefly still counts once
		// it has been seen.
		waitFor(30000, () -> titleSeen |= field(CutsceneHandler.class, null, "currentCutScene") instanceof CS_Title);
		cutscenesOver();
	}

	/**
	 * Brings the player back home to the start, healthy, with the sword, no key or button held, no NPC but the
	 * merchant, who stands beside him.
	 */
	public static void reset() throws Exception {
		cutscenesOver();
		for (int code : new int[] { KeyEvent.VK_W, KeyEvent.VK_A, KeyEvent.VK_S, KeyEvent.VK_D })
			key(code, KeyEvent.CHAR_UNDEFINED, false);
		mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, new Point(0, 0));
		MapHandler.inst.loadMap(Level.Home);
		// modifyHealth takes a change, not a value: at 30 health this adds 70.
		Player.inst.modifyHealth(100 - Player.inst.getHealth());
		Player.inst.move(START);
		// Index 0 is the sword, the first weapon in the stash.
		Player.inst.equipNextWeapon(0);
		NPCHandler.inst.removeAll();
		// removeAll spares the merchant, so merchant() finds him here and does not return null.
		merchant().move(new Point(START.x - 80, START.y));
	}

	public static void cutscenesOver() throws Exception {
		// currentCutScene is read by reflection, so renaming that static field breaks this wait.
		waitFor(30000, () -> field(CutsceneHandler.class, null, "currentCutScene") == null
				&& !CutsceneHandler.inst.isRunning() && !CutsceneHandler.inst.hasPending());
	}

	/** @return a copy of the current level's NPCs */
	public static List<Char> npcs() {
		// The copy is taken under the list's own lock, so callers can iterate it while the game
		// loop changes the original.
		synchronized (NPCHandler.inst.getCharList()) {
			return new ArrayList<>(NPCHandler.inst.getCharList());
		}
	}

	public static Merchant merchant() {
		for (Char c : npcs())
			if (c instanceof Merchant)
				return (Merchant) c;
		return null;
	}

	/** puts the NPC at the given offset from the player and lets it into the current level */
	public static <C extends Char> C place(C c, int dx, int dy) {
		c.move(new Point(Player.inst.getXPos() + dx, Player.inst.getYPos() + dy));
		NPCHandler.inst.addNPC(c);
		return c;
	}

	/** @return the point on the screen where the middle of the Character is drawn */
	public static Point onScreen(Char c) {
		// The player is drawn at a fixed spot, so an NPC's place follows from the gap between
		// them. An NPC 60 px right of a player at (678, 454) lands at (60+512+32, 0+384+32) =
		// (604, 416).
		return new Point(c.getXPos() - Player.inst.getXPos() + 512 + 32, c.getYPos() - Player.inst.getYPos() + 384 + 32);
	}

	/** presses or releases a key through the focus manager, and so through the game's key dispatcher */
	public static void key(int code, char ch, boolean press) {
		// This runs on the caller's thread. A key that opens a modal dialog blocks the caller
		// until the dialog closes, which is why the F1 test sends it from invokeLater.
		Canvas.inst.dispatchEvent(new KeyEvent(Canvas.inst, press ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, code, ch));
	}

	public static void mouse(int id, int button, Point p) throws Exception {
		// invokeAndWait returns only after the game has handled the event, so assertions made
		// right after a click see its effect.
		SwingUtilities.invokeAndWait(() -> Canvas.inst.dispatchEvent(new MouseEvent(Canvas.inst, id,
				System.currentTimeMillis(), 0, p.x, p.y, 1, false, button)));
	}

	public static void click(int button, Point p) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, button, p);
		mouse(MouseEvent.MOUSE_RELEASED, button, p);
	}

	/** @return the status the game's code asked System.exit for while running the action, or null */
	public static Integer exitStatus(Runnable action) {
		exitStatus = null;
		try {
			action.run();
		} catch (SecurityException e) {
			// the exit was stopped
		}
		return exitStatus;
	}

	public static Integer lastExitStatus() {
		return exitStatus;
	}

	public static void clearExitStatus() {
		exitStatus = null;
	}

	/** @return a showing button with the text, once one shows */
	public static AbstractButton button(String text) throws Exception {
		// This is a one-slot holder, because the lambda cannot assign to a local.
		AbstractButton[] found = new AbstractButton[1];
		waitFor(20000, () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (found[0] = find(w, text)) != null)
					return true;
			return false;
		});
		// an option pane resets its value once its dialog has been shown: let that pass first
		synchronized (found[0].getTreeLock()) {
		}
		// The empty task runs only after every event already queued on the event thread.
		SwingUtilities.invokeAndWait(() -> {
		});
		return found[0];
	}

	public static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	public static void press(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/** @return the screen as the canvas paints it */
	public static BufferedImage paint() throws Exception {
		// TYPE_INT_RGB keeps no alpha, and getRGB reports it as opaque, so pixels can be compared
		// with Color.getRGB() directly.
		BufferedImage img = new BufferedImage(Canvas.w, Canvas.h, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics g = img.getGraphics();
			Canvas.inst.paint(g);
			g.dispose();
		});
		return img;
	}

	/** waits until the game loop has played the given number of ticks */
	public static void ticks(int n) throws Exception {
		// A tick is taken as 50 units of game time: 10 ticks wait until 500 past now.
		long until = GameEngine.getGameTime() + n * 50L;
		waitFor(20000, () -> GameEngine.getGameTime() >= until);
	}

	public static void waitFor(long ms, BooleanSupplier condition) throws Exception {
		// The condition is always checked once before any timeout; fail throws, which ends the
		// loop.
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("condition not met within " + ms + " ms");
			Thread.sleep(10);
		}
	}

	public static Object field(Class<?> c, Object target, String name) {
		try {
			// getDeclaredField sees only fields declared on c itself, not inherited ones. A null
			// target reads a static field.
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
