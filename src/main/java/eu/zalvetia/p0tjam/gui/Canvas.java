/*
 * Singleton Swing panel that renders each frame into an off-screen image and then copies that
 * image to the screen. paint picks a color or grayscale buffer from the player's health. It then
 * draws either the whole game view (map layers, objects, characters, bullets, inventory strip,
 * health bar and text) or, while the cutscene handler reports a running scene, only that scene.
 * Floating hit messages are queued by addHitMsg, raised 5 pixels per drawStats pass, and dropped
 * by update once their offset passes 100; all three lock on hitPoints.
 */
package eu.zalvetia.p0tjam.gui;

import eu.zalvetia.p0tjam.gui.cutscene.CutsceneHandler;
import eu.zalvetia.p0tjam.handler.BulletHandler;
import eu.zalvetia.p0tjam.handler.Camera;
import eu.zalvetia.p0tjam.handler.NPCHandler;
import eu.zalvetia.p0tjam.handler.ObjectHandler;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.tools.ResourceHandler;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class Canvas extends JPanel
{

	private Canvas()
	{
		setSize(w, h);
		setLayout(new MigLayout());

	}

	private static final long				serialVersionUID	= 1L;

	// Window dims
	public static final int					w					= 1024;
	public static final int					h					= 768;

	/**
	 * Eagerly built single instance; the private constructor allows no other, and the instance
	 * field hudGraphic is loaded during this construction.
	 */
	public static final Canvas				inst				= new Canvas();

	/**
	 * Keys decide where a line is drawn; an entry whose value is null is skipped, so putting null
	 * hides that stat.
	 */
	public static final Map<Type, String>	stats				= new HashMap<>();
	private static final Font				statsFont			= new Font("Monospaced", Font.BOLD, 20);

	/**
	 * Shared between threads that add, draw and prune messages, so every access synchronizes on
	 * this list.
	 */
	public static final List<Pair>			hitPoints			= new ArrayList<>();
	private static final Font				hitFont				= new Font("Serif", Font.BOLD, 15);

	private static final Font				titleFont			= new Font("Monospaced", Font.BOLD, 40);

	// backbuffer
	private static final Image				rgbBuffer			= new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
	private static final Image				grayBuffer			= new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);

	// delete lists for pairs
	private static final List<Object>		del_list			= new ArrayList<Object>();

	public enum ColorMode { RGB, Gray, };

	private ColorMode						mode				= ColorMode.RGB;

	// Player hud layout
	private Image							hudGraphic			= ResourceHandler.inst.loadBitmap("/assets/hud.png", false);

	/**
	 * pass starts at 1 and drawStats adds 5 per paint (1, 6, … 101), so a message is removed here
	 * after about 20 painted frames.
	 */
	public void update()
	{
		synchronized (hitPoints)
		{
			for (final Pair s : hitPoints)
				if (s.pass > 100)
					del_list.add(s);

			for (final Object o : del_list)
				hitPoints.remove(o);

			del_list.clear();
		}
	}

	@Override
	public void paint(Graphics g)
	{
		final long start = System.currentTimeMillis();
		// Health above 30 uses the color buffer, otherwise the grayscale one.
		final Image buffer = get2dBuffer();
		final Graphics2D g2d = (Graphics2D) buffer.getGraphics();
		if (!CutsceneHandler.inst.isRunning())
		{
			// Order sets overlap: ground layer, objects, characters, bullets, then the second map
			// layer over them, then icons, HUD and text on top.
			MapHandler.inst.drawFirstLayer(g2d);
			ObjectHandler.inst.drawObjs(g2d);
			NPCHandler.inst.drawChars(g2d);
			BulletHandler.inst.drawObjs(g2d);
			MapHandler.inst.drawSecondLayer(g2d);

			drawIcons(g2d);

			// Health bars etc
			drawHud(g2d);

			drawStats(g2d);
		}
		else
		{
			CutsceneHandler.inst.drawScene(g2d);
		}

		// X-Ray
		if (g != null)
		{
			if (buffer == grayBuffer) g2d.setXORMode(Color.WHITE);
			g.drawImage(buffer, 0, 0, null);
		}
	}

	private void drawHud(Graphics2D g2d)
	{
		// Health scaled to 0..212 with integer division, e.g. 100 gives 212 and 50 gives 106.
		final int diff = Player.inst.getHealth() * 212 / 100;

		g2d.setColor(Color.RED);
		// Bar bottom stays at y 627 while its top drops by 2*(212-diff): health 100 gives y 212
		// height 415, health 50 gives y 424 height 203.
		g2d.fillRect(0, 212 - (diff - 212) * 2, 51, 415 - (212 - diff) * 2);
		// Drawn after the red fill so the HUD image frames the bar.
		g2d.drawImage(hudGraphic, 0, 0, null);
	}

	private void drawIcons(Graphics2D g2d)
	{
		g2d.setColor(Color.BLACK);
		// Black strip behind the inventory sprites drawn next.
		g2d.fillRect(22, 698, 620, 58);

		Player.inst.inventory.drawSprite(g2d);
	}

	private Image get2dBuffer()
	{
		if (Player.inst.getHealth() > 30) return rgbBuffer;
		return grayBuffer;
	}

	public void addHitMsg(String msg, Point coord)
	{
		synchronized (hitPoints)
		{
			// The point is cloned because Pair shifts its x, which would otherwise move the
			// caller's Point.
			hitPoints.add(new Pair(msg, (Point) coord.clone(), 1));
		}
	}

	private void drawStats(Graphics2D g2d)
	{
		// Draw misc hit points
		g2d.setFont(hitFont);
		g2d.setColor(Color.RED);

		synchronized (hitPoints)
		{
			for (final Pair s : hitPoints)
			{
				// World to screen: subtract the camera position and add half the window, e.g. x
				// 600 with camera at 500 gives 612.
				final int x = s.point.x - Camera.inst.getCamera().getXPos() + w / 2;
				final int y = s.point.y - Camera.inst.getCamera().getYPos() + h / 2;

				// Drawing pass pixels higher each frame makes the message rise.
				g2d.drawString(s.msg, x, y - s.pass);

				s.pass += 5;
			}
		}

		// draw stas
		int y = 20;
		// Right-column lines start at y 20 and step 20 at x 900; centered messages start at offset
		// -300 and step 50; HashMap order decides the stacking.
		int y2 = -300;
		for (final Map.Entry<Type, String> s : Canvas.stats.entrySet())
		{
			g2d.setFont(statsFont);
			g2d.setColor(Color.RED);

			if (s.getValue() == null) continue;

			switch (s.getKey())
			{
				case centerMsg:
					Tools.drawCenteredString(g2d, titleFont, s.getValue(), 0, y2, Color.ORANGE);
					y2 = y2 + 50;
					break;
				case fps:
				case npcCount:
				case health:
					g2d.drawString(s.getValue(), 900, y);
					y = y + 20;
					break;

				default:
					break;
			}

		}
	}

	public void setColorMode(ColorMode colorMode)
	{
		mode = colorMode;
	}

	public enum Type
	{
		// main stats
		centerMsg, fps, npcCount, health,
	}

	/**
	 * One floating message: text, world position and its current rise offset.
	 */
	private class Pair
	{
		public final String	msg;
		public final Point	point;
		public Integer		pass	= 1;

		public Pair(String msg, Point coord, Integer pass)
		{
			this.msg = msg;
			this.point = coord;
			this.pass = pass;

			// Random horizontal jitter of 0..39 pixels so repeated hits at one spot don't overlap
			// exactly.
			this.point.x += new Random().nextInt(40);
		}

	}
}
