/*
 * Plain holder for one loaded level: tile grid, two layer images, start point and event map.
 */
package eu.zalvetia.p0tjam.lvl;

import eu.zalvetia.p0tjam.entity.event.Event;

import java.awt.Image;
import java.awt.Point;
import java.util.HashMap;

public class Map {

	public int[][] objectArea;
	public Image mLayer1Bitmap;
	public Image mLayer2Bitmap;
	public Point startPos;
	public HashMap<Point, Event> eventMap;
}
