/*
 * Builds a synchronized map from Level to NPC lists, seeding Level.Home with one Guybrush through
 * double-brace initialisation.
 */
package eu.zalvetia.p0tjam.test;

import eu.zalvetia.p0tjam.entity.npc.Guybrush;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.main.Char;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListTest {

  private static final Map<Level, List<Char>> npcList = Collections
    .synchronizedMap(new HashMap<Level, List<Char>>() {
      // The anonymous HashMap subclass is serializable, so it declares its own version id.
      private static final long serialVersionUID = 1L;
      {
      put(Level.Home ,new ArrayList<Char>() {
        {
          add(new Guybrush());
        }
      });
    }});
  
}
