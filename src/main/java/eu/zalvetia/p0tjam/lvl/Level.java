/*
 * Fixed catalogue of the game's levels. Each constant bundles a display name, a description, a
 * start point, resource paths for two image layers, an encoded walkability grid, and the teleport
 * events that link the levels. MapCache reads the paths and the encoded grid to build a Map.
 * MapHandler walks eventList to fire events, and lvlForString maps a name back to its constant.
 */
package eu.zalvetia.p0tjam.lvl;

import eu.zalvetia.p0tjam.entity.event.Event;
import eu.zalvetia.p0tjam.entity.event.TeleportEvent;

import java.awt.Point;
import java.util.Arrays;
import java.util.List;

public enum Level {
    /**
     * Each TeleportEvent names its own level and a trigger point, then a target level and an
     * arrival point; both Rivenfail exits lead into Home.
     */
    Rivenfail("Rivenfail",
	    "The Village of k'Bahk!",
		new Point(500,500),
		"/assets/layer1.png",
		"/assets/layer2.png", 
		"H4sIAAAAAAAAA+3UQZLDIAxEUXL/S2frcoENQtBC/q+KxWQCkmjHv1LKj/W6dlHPaJnXcj+1PRGzOjEPC/Lon0ORx4o5vPrcXb92NzP7e/fcn4GMeVjvZvSM+ztupE5t34l5PP1/tmbPZ7U+e77bOvukPEb3zNa0njnTb5Y8et8nvXVG3k8e838xj9qZrX3WPGp7R56VLHlYz9uRR29P970n5LHi/FbNp7+vvXjkMVonSh67eN/p2/efssyUx+59lr1fysNaYzYPz+cgex495ynyaO0jj73vq7e92fPorRllb9Q8Vq97rZl+R3uv7R09I/PvYwa/jzW/D+sclr1PNSPmoTL7rHvcWcQ8Vp19guh57Kobgee7OFpP3mu1qL2q712RR/Re1Xffmk/dR5Y8Zs9f0RN52Gus6OmreVjqru7py3l49am+Y/LY01O0OXfMXsp4n+o7zZzHaJ/q+8yah7o+efj0rb7PSHmoZ8mwPKlnybA8qWfJsDypZ8mwPKlnybA8qWfJsDypZ8mwPKlnybDgizxyIA8AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAV3/47fPhQJwAAA==", 
		Arrays.asList(
		        new Event[] { new TeleportEvent("Rivenfail", new Point(440,360), "Home", new Point(720,700), "Rivenfail -> home"),
						new TeleportEvent("Rivenfail", new Point(2048,212), "Home", new Point(2940,604), "T-Home")
		        }
        )
	),
	
	/**
	 * Home's two exits both lead back to Rivenfail, pairing with Rivenfail's teleports into Home.
	 */
	Home("Home",
		"Where is my booze?",
		new Point(500,500),
		"/assets/indoors_layer1.png", 
		"/assets/indoors_layer2.png", 
		"H4sIAAAAAAAAA+3RQQqEMBBEUc/iDb3/xpWbgJBEYhf6Gt5ukEz9Y9+2AwD4tLurftdfXdsnNUl4Q8J/16OeHllmT4/3e/T2etK1/Y4e63fuvfZd1dukNRn5zYqr3iXZ6GY2r+lxt6keWfTIokcWPQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACAWScwZBh7QJwAAA==", 
		Arrays.asList(new Event[] {
		        new TeleportEvent("Home", new Point(720,740), "Rivenfail", new Point(440,410), "Home -> Rivenfail"),
				new TeleportEvent("Home", new Point(5892,688), "Rivenfail", new Point(2048,260), "Toilet -> Rivenfail")
		})
	);
	
	public final Point startPos;
	public final String mWalkableBaseEncoded;
	public final String mLayer1ID;
	public final String mLayer2ID;
	/**
	 * Built by Arrays.asList, so the list has a fixed size: set works, but add or remove throw
	 * UnsupportedOperationException. Enum constants are shared, so any change is seen everywhere.
	 */
	public List<Event> eventList;
	public final String name;
	public String descr;

	
	private Level(
			String name,
			String descr,
			Point startPos,
			String layer1ID,
			String layer2ID,
			String walkableBaseEncoded,
			List<Event> eventList
			) {
		
		this.name = name;
		this.descr = descr;
		this.startPos = startPos;
		mLayer1ID = layer1ID;
		mLayer2ID = layer2ID;
		mWalkableBaseEncoded = walkableBaseEncoded;
		this.eventList = eventList;
	}

	/**
	 * Linear search on the name field rather than the constant identifier; equals is
	 * case-sensitive, so "home" finds nothing. Returns null when no level matches.
	 */
	public static Level lvlForString(String name) {
		for (Level l : Level.values()) {
			if (l.name.equals(name)) {
				return l;
			}
		}
		return null;
	}



}
