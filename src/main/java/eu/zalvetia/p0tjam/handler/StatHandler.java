/*
 * Global game counters, one per Stat, all starting at zero; modStat adds a signed amount to one of
 * them.
 */
package eu.zalvetia.p0tjam.handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Zaehlt die Spielstatistiken.
 */
public class StatHandler {
	
	public static enum Stat {DMG_TAKEN, DMG_DEALT, OBJ_PICKED, NUM_SHOTS, KILLS};
	/**
	 * Every constant is seeded here, so the get in modStat never returns null for any Stat.
	 */
	public static final Map<Stat, Long> stats = new HashMap<Stat, Long>() {{
			put(Stat.DMG_TAKEN, 0L);
			put(Stat.DMG_DEALT, 0L);
			put(Stat.OBJ_PICKED, 0L);
			put(Stat.NUM_SHOTS, 0L);
			put(Stat.KILLS, 0L);
	}};
	
	public static void modStat(Stat s, long val) {
		stats.put(s, stats.get(s) + val);
	}
}
