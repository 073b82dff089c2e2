package eu.zalvetia.p0tjam.entity.event;

import eu.zalvetia.p0tjam.gui.cutscene.CS_Lvl;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.GameEngine;

import java.awt.Point;

/**
 * This class represents a way from one level to a point of another level
 * 
 */
public class TeleportEvent extends Event
{
	private String toLevel;
	private Point target;

	/**
	 * @param fromLevel name of the level the way starts in
	 * @param point start of the way
	 * @param toLevel name of the level the way leads to
	 * @param target point the Character arrives at
	 * @param name name of the way
	 */
	public TeleportEvent(String fromLevel, Point point, String toLevel, Point target, String name)
	{
		super(fromLevel, point, name);
		this.toLevel = toLevel;
		this.target = target;
	}

	/**
	 * loads the target level, puts the Character onto the target point and shows the level's intro
	 */
	@Override
	public void trigger(Char c)
	{
		System.out.println("Teleport: " + name);
		Level lvl = Level.lvlForString(toLevel);
		MapHandler.inst.loadMap(lvl);
		c.move(target);
		GameEngine.inst.addCutScene(new CS_Lvl(lvl));
	}
}
