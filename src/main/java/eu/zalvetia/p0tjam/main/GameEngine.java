/*
 * Singleton that wires the game together and drives it. Construction loads the home level, points
 * the camera at the player, runs one update pass, queues the title cutscene and starts a thread
 * that calls loop forever. Each tick runs the handlers in GAME mode or the cutscenes in CUTSCENE
 * mode, then repaints, checks for death and sleeps out the rest of the tick. gameTime advances
 * only in GAME mode.
 */
package eu.zalvetia.p0tjam.main;

import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.gui.Frame;
import eu.zalvetia.p0tjam.gui.MainMenu;
import eu.zalvetia.p0tjam.gui.cutscene.CS_Title;
import eu.zalvetia.p0tjam.gui.cutscene.CutScene;
import eu.zalvetia.p0tjam.gui.cutscene.CutsceneHandler;
import eu.zalvetia.p0tjam.handler.BulletHandler;
import eu.zalvetia.p0tjam.handler.Camera;
import eu.zalvetia.p0tjam.handler.KeyHandler;
import eu.zalvetia.p0tjam.handler.NPCHandler;
import eu.zalvetia.p0tjam.handler.ObjectHandler;
import eu.zalvetia.p0tjam.handler.WaveHandler;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class GameEngine {
	
	private Frame frame;
	private Player player;
	private WaveHandler waveHandler;
	
	public static enum Mode {
		GAME, CUTSCENE, DIALOG,
		DEATH
	};
	
	public final static GameEngine inst = new GameEngine();
	private Mode mode;
	private long gameTime = 0;
	private long startTime;
	
	
	private GameEngine() {
		frame = Frame.inst;
		player = Player.inst;
		waveHandler = WaveHandler.inst;
		this.mode = Mode.GAME;
		
		MapHandler.inst.loadMap(Level.Home);
		
		Camera.inst.setCamera(player);
		setCursor();
		
		// TODO: moeglichst was sinvolles damit machen
		Canvas.inst.addMouseListener(KeyHandler.inst);
		Canvas.inst.addMouseMotionListener(KeyHandler.inst);
		
		// der Brainfuck beginnt
		player.move(new Point(678, 454));
		// Together with the player move above, this manual update pass gives the first repaint a
		// viewport and placed objects before the loop starts.
		KeyHandler.inst.handleMovementKeys();
		MapHandler.inst.update();
		ObjectHandler.inst.update();
		BulletHandler.inst.update();
		Canvas.inst.update();

		// Queuing the title sets the mode to CUTSCENE, so the loop opens on the title rather than
		// on gameplay.
		addCutScene(new CS_Title());
		
		startTime = System.currentTimeMillis();
		startLoop();
		MainMenu.inst.setLocationRelativeTo(frame);
		MainMenu.inst.setVisible(true);
	}

	public void addCutScene(CutScene cs) {
		CutsceneHandler.inst.addCutScene(cs);
		this.mode = Mode.CUTSCENE;
	}

	private void setCursor() {
		Cursor c = Toolkit.getDefaultToolkit().createCustomCursor(
				ResourceHandler.inst.loadBitmap("/assets/cursor.png", false),
				new Point(20, 20),
				"p0t");
		frame.setCursor(c);
	}
	
	private void loop() throws Exception {

		long start = System.currentTimeMillis();

		// anfang interessanter dinge
		SFXHandler.inst.update();

		// A cutscene queued during gameplay pulls the loop into CUTSCENE mode at the start of the
		// next tick.
		if (!CutsceneHandler.inst.isRunning() && CutsceneHandler.inst.hasPending()) {
			this.mode = Mode.CUTSCENE;
		}
		
		if (this.mode == Mode.GAME) {

			// Input runs first, so the viewport, objects, NPCs, bullets and waves all see this
			// tick's player position.
			KeyHandler.inst.handleMovementKeys();
			
			MapHandler.inst.update();
			ObjectHandler.inst.update();
			NPCHandler.inst.update();
			BulletHandler.inst.update();
			WaveHandler.inst.update();
			Canvas.inst.update();
			// ende interessanter dinge
			
		} else if (this.mode == Mode.CUTSCENE) {
			if (!CutsceneHandler.inst.isRunning() && !CutsceneHandler.inst.hasPending()) {
				this.mode = Mode.GAME;
			} else {
				CutsceneHandler.inst.startPendingScenes();
			}
			
		}
		Canvas.inst.repaint();
		
		checkHealth();

		// TODO: in render loop werfen...
		Canvas.stats.put(Canvas.Type.fps, "fps:" + (20 - (System.currentTimeMillis() - start)));

		syncTime(System.currentTimeMillis() - start);
	}

	private void checkHealth() {
		if (Player.inst.getHealth() <= 0) {
			setMode(Mode.DEATH);
			final Object[] options = { "I'll be back", "Respawn me motherfucker!" };

			// The modal dialog blocks the loop thread until it is answered.
			int choice = JOptionPane.showOptionDialog(
					Canvas.inst,
					"<html><b>Dead.</b><hr>Raw slabs of meat.<br>You can stop playing now.",
					"Fucked up and ready to die",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					new ImageIcon(ResourceHandler.inst.loadBitmap("/assets/portraits/death.jpg", false)),
					options,
					options[1]);

			if (choice == 0)
				System.exit(0);

			// Adds 100 minus the current health, which sets it to exactly 100; at -15 it adds 115.
			// Any answer but the first, including closing the dialog, respawns the player.
			Player.inst.modifyHealth(-1 * Player.inst.getHealth() + 100);
			NPCHandler.inst.killAll();
			NPCHandler.inst.removeAll();
			SFXHandler.inst.play(SFXHandler.SFX.Respawn);
			setMode(Mode.GAME);
		}
	}

	private void syncTime(long tookMS) throws InterruptedException {
		// Pads each tick to 50 ms. A 12 ms tick sleeps 38 ms and adds 50 to gameTime; a 70 ms tick
		// sleeps 0 and adds 70.
		long sleepTime = tookMS > 50 ? 0 : 50 - tookMS;
		if (this.mode == Mode.GAME)
			gameTime += tookMS + sleepTime;
		Thread.sleep(sleepTime);
	}

	public static long getGameTime() {
		return inst.gameTime;
	}

	private void startLoop() {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					// A failing tick is printed and the loop carries on, so the game thread keeps
					// running.
					try {
						loop();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}).start();
		frame.setVisible(true);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

}
