/*
 * Screen helpers for rendering: a visibility test against a camera-centred view rectangle, text
 * centring inside the fixed 1024 by 768 frame, and centring a window on the default screen.
 */
package eu.zalvetia.p0tjam.tools;

import eu.zalvetia.p0tjam.handler.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

public class Tools {

  private static Rectangle box = new Rectangle(0, 0, ResourceHandler.width, ResourceHandler.height);

  public static boolean onScreen(Point p) {
    // The view is screen-sized and centred on the camera, shifted up-left by one 32-pixel tile: a
    // camera at (1000,800) with a 1024x768 screen gives a rectangle from (456,384) sized 1024x768.
    Rectangle r = new Rectangle(Camera.inst.getCamera().getXPos() - ResourceHandler.mTileSize
        - (ResourceHandler.mWidthPixels / 2), Camera.inst.getCamera().getYPos() - ResourceHandler.mTileSize
        - (ResourceHandler.mHeightPixels / 2), ResourceHandler.mWidthPixels, ResourceHandler.mHeightPixels);
    
    return r.contains(p);
  }

  public static void drawCenteredString(Graphics2D g2d, Font f, String message, int xOffset, int yOffset, Color c) {
    g2d.setColor(c);
    FontRenderContext frc = g2d.getFontRenderContext();
    Rectangle2D bounds = f.getStringBounds(message, frc);
    LineMetrics metrics = f.getLineMetrics(message, frc);
    float width = (float) bounds.getWidth();
    float lineheight = metrics.getHeight();
    float ascent = metrics.getAscent();

    float x0 = (float) (box.getX() + (box.getWidth() - width) / 2);
    // Adding the ascent turns the vertically centred line top into the baseline drawString
    // expects; the offsets are applied after centring.
    float y0 = (float) (box.getY() + (box.getHeight() - lineheight) / 2 + ascent);
    g2d.setFont(f);
    g2d.drawString(message, x0 + xOffset, y0 + yOffset);
  }

  /**
   * Centers the window on the default screen.
   * 
   * @param win The Window to center
   */
  public static void centerWin(Window win) {
    int h,w;
    try{
      h = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode().getHeight();
      w = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode().getWidth();
    }catch(NullPointerException npe){
      w = (int) win.getToolkit().getScreenSize().getWidth();
      h = (int) win.getToolkit().getScreenSize().getHeight();
    }
    win.setLocation(w / 2 - win.getWidth() / 2, h / 2 - win.getHeight() / 2);
  }
}
