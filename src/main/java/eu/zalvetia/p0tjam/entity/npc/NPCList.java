package eu.zalvetia.p0tjam.entity.npc;

import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.main.Char;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class holds the population every level starts with
 * 
 */
public class NPCList
{
	/**
	 * @return a list of Characters for every level, the merchant at home
	 */
	public static Map<Level, List<Char>> getNPCMap()
	{
		Map<Level, List<Char>> npcMap = Collections.synchronizedMap(new HashMap<Level, List<Char>>());
		for (Level lvl : Level.values())
			npcMap.put(lvl, new ArrayList<Char>());
		npcMap.get(Level.Home).add(new Guybrush());
		return npcMap;
	}
}
