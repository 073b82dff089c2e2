/*
 * Lazily builds one Map per Level and keeps it, so each level's images and grid are loaded once.
 * Later loads of that level return the same Map object.
 */
package eu.zalvetia.p0tjam.lvl;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.util.HashMap;

public class MapCache {
	
	public static final MapCache inst = new MapCache();
	private final HashMap<Level, Map> cache;
	
	public MapCache() {
		cache = new HashMap<Level, Map>();
	}

	public Map load(Level lvl) {
		if (cache.containsKey(lvl)) {
			return cache.get(lvl);
		} else {
			return loadMap(lvl);
		}
	}
	
	private Map loadMap(Level lvl) {
		Map m = new Map();
		m.objectArea = ResourceHandler.loadMap(lvl.mWalkableBaseEncoded);

		m.mLayer1Bitmap = ResourceHandler.inst.loadBitmap(lvl.mLayer1ID);
		m.mLayer2Bitmap = ResourceHandler.inst.loadBitmap(lvl.mLayer2ID);
		
		m.startPos = lvl.startPos;
		
		// Storing before returning is what makes the next load a cache hit.
		cache.put(lvl, m);
		return m;
	}

}
