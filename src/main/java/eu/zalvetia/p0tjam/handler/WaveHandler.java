/*
 * A timer task runs every TICKRATE ms and advances through a fixed queue of waves. Once the active
 * wave's duration has passed, it takes the next wave, stamps its start with the game time and
 * spawns the listed count of each mob class through reflection. When the queue runs dry, the win
 * cutscene is queued once, and random zombie waves follow from then on. update is called
 * separately and shows the countdown before the next wave.
 */
package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.entity.npc.Glob;
import eu.zalvetia.p0tjam.entity.npc.Schroom;
import eu.zalvetia.p0tjam.entity.npc.UndeadSwordfighter;
import eu.zalvetia.p0tjam.entity.npc.Zombie;
import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.gui.cutscene.CS_EpicWin;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.GameEngine;
import eu.zalvetia.p0tjam.sfx.SFXHandler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 *	Haendelt die abfolge der Karten-"Waves"
 */
public class WaveHandler {
	/**
	 * Waves only change on a tick, so a wave can run up to this long past its duration.
	 */
	private static final long TICKRATE = 5000;
	public static final WaveHandler inst = new WaveHandler();

		
	/**
	 * Haelt Informationen ueber eine erstellte Welle
	 */
	private final class Wave {
		public long start;
		public final long duration;
		public Map<Class<? extends Char>, Integer> mobs = new HashMap<>();
		
		public Wave(long duration) {
			this.duration = duration;
		}
		
		/**
		 * Jede halbe Minute eine neue Welle
		 */
		public Wave() {
			duration = 30000;
		}
		/**
		 * put replaces any earlier entry, so adding the same class twice keeps only the last
		 * amount.
		 */
		public Wave addMob(Class<? extends Char> c, int amount) {
			mobs.put(c, amount);
			return this;
		}
	}
	
	@SuppressWarnings("serial")
	private Queue<Wave> waveQueue = new LinkedList<Wave>(){{
		add(new Wave(20000).addMob(UndeadSwordfighter.class, 2));
		add(new Wave().addMob(UndeadSwordfighter.class, 5));
		add(new Wave().addMob(Glob.class, 20));
		add(new Wave().addMob(Glob.class, 10).addMob(Zombie.class, 2));
		add(new Wave().addMob(Schroom.class, 5).addMob(Zombie.class, 10));
		add(new Wave().addMob(Zombie.class, 20).addMob(Glob.class, 5));
		add(new Wave().addMob(Zombie.class, 15).addMob(Schroom.class, 5).addMob(Glob.class, 3));
		add(new Wave().addMob(UndeadSwordfighter.class, 10));
		add(new Wave().addMob(Zombie.class, 20));
		add(new Wave().addMob(Glob.class, 500));
		add(new Wave(100000).addMob(Glob.class, 1));
	}};
	
	private Timer aiTimer = new Timer();
	public static int waveNr = 0;
	
	private static Wave activeWave = null;
	
	// Sorgt dafuer, dass die Abschluss-Cutscene nur einmal gezeigt wird.
	private boolean done = false;
	long lastTone = 0;
	
	private WaveHandler() {
		// The first tick comes after 3 s, and the timer runs on its own thread, apart from the
		// game loop.
		aiTimer.scheduleAtFixedRate(new WaveTimer(), 3000, TICKRATE);
	}
	
	private class WaveTimer extends TimerTask {
		@Override
		public void run() {
			displayShow(null);
			if (waveQueue.size() == 0) {
				if (!done)
					GameEngine.inst.addCutScene(new CS_EpicWin());
				
				// mobcount ranges from 0 to 499, and the wave lasts one second per mob; a roll of
				// 120 gives 120000 ms. The new wave only starts on the next tick.
				Random r = new Random();
				int mobcount = r.nextInt(500);
				waveQueue.add(new Wave((mobcount * 1000)).addMob(Zombie.class, mobcount));
				done = true;
				return;
			} else if (activeWave == null || ((GameEngine.getGameTime() - activeWave.start) > activeWave.duration)) {
				// The empty-queue branch is checked first, so poll cannot return null here.
				activeWave = waveQueue.poll();
				activeWave.start = GameEngine.getGameTime();
				displayShow("DARKNESS #" + ++waveNr);
				for (Map.Entry<Class<? extends Char>, Integer> mob : activeWave.mobs.entrySet()) {
					for (int i = 0; i < mob.getValue(); i++) {
						try {
							// This needs a no-argument constructor. A failure is logged for that
							// single mob, and the loop goes on.
							NPCHandler.inst.addNPC(mob.getKey().newInstance());
						} catch (Exception e) {
							System.out.println("Exception beim spawnen von wave<" + waveNr + ">");
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		public void displayShow(String s) {
			Canvas.stats.put(Canvas.Type.centerMsg, s);
		}
	}
	public void update() {
		if (activeWave == null)
			return;
		
		// Gives the whole seconds left. For example, start 10000, duration 30000 and game time
		// 33500 give -1 * (23500 - 30000) / 1000 = 6.
		long timeUntilWave = -1 * ((GameEngine.getGameTime() - activeWave.start) - activeWave.duration) / 1000;
		if (timeUntilWave < 10 && timeUntilWave > 0) {
			Canvas.stats.put(Canvas.Type.centerMsg, "Darkness is growing.. " + timeUntilWave);
			// lastTone makes the tone play once for each of the values 3, 2 and 1, rather than on
			// every update.
			if (timeUntilWave != lastTone && timeUntilWave < 4 && timeUntilWave > 0) {
				SFXHandler.inst.play(SFXHandler.SFX.Doom);
				lastTone = timeUntilWave;
			}
		}
	}
}
