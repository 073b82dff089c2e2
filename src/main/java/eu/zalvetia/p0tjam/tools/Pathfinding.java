/*
 * Computes movement steps on the plane. getDir gives the heading from one point to another in
 * degrees, from -180 to 180. The tracePath overloads turn a heading and a speed into either a new
 * position or a bare offset, and take coordinates and speed from Char objects when given them.
 */
package eu.zalvetia.p0tjam.tools;

import eu.zalvetia.p0tjam.main.Char;

import java.awt.Point;

public class Pathfinding {
  public static Point tracePath(int x1, int y1, int x2, int y2, int godFuckingSpeed) {
    double dir = getDir(x1, y1, x2, y2);
    double x_inc = Math.cos(((dir) * Math.PI) / 180) * godFuckingSpeed;
    double y_inc = Math.sin(((dir) * Math.PI) / 180) * godFuckingSpeed;

    // Compound assignment casts back to int, truncating: from (0,0) toward (10,0) at speed 3 the
    // heading is 0, giving (3,0).
    x1 += x_inc;
    y1 += y_inc;
    return new Point(x1, y1);
  }

  public static Point tracePath(double dir, int godFuckingSpeed) {
    double x_inc = Math.cos(((dir) * Math.PI) / 180) * godFuckingSpeed;
    double y_inc = Math.sin(((dir) * Math.PI) / 180) * godFuckingSpeed;
    // Returns only the offset, not a position, with each component truncated toward zero.
    return new Point((int) x_inc, (int) y_inc);
  }

  public static Point tracePath(Char origin, Char target) {
    return tracePath(origin.getXPos(), origin.getYPos(), target.getXPos(), target.getYPos(), origin.getSpeed());
  }
  
  public static Point tracePath(Char origin, Char target, int speedMod) {
    return tracePath(origin.getXPos(), origin.getYPos(), target.getXPos(), target.getYPos(), speedMod);
  }

  public static double getDir(int x1, int y1, int x2, int y2) {
    return  Math.atan2(y2 - y1, x2 - x1)* 180 / Math.PI;
  }

  public static double getDir(Point p1, Point p2) {
    return  Math.atan2(p2.y- p1.y, p2.x - p1.x) * 180 / Math.PI;
  }
}
