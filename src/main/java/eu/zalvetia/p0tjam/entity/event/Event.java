package eu.zalvetia.p0tjam.entity.event;

import eu.zalvetia.p0tjam.main.Char;

import java.awt.Point;

/**
 * This class represents something that happens when a Character steps onto a point of a level
 * 
 */
public abstract class Event
{
	protected String level;
	protected Point point;
	protected String name;
	protected int range = 32;

	/**
	 * @param level name of the level this event lies in
	 * @param point place
	 * @param name name of the event
	 */
	public Event(String level, Point point, String name)
	{
		this.level = level;
		this.point = point;
		this.name = name;
	}

	/**
	 * @param coord world point
	 * @return true if the point is near enough to trigger the event
	 */
	public boolean isInRange(Point coord)
	{
		return point.distance(coord) < range;
	}

	/**
	 * lets the event happen to the given Character
	 * @param c the Character that stepped onto the event
	 */
	public abstract void trigger(Char c);
}
