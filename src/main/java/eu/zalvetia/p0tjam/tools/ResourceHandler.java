/*
 * Loads and caches images from the classpath, decodes tile maps, and holds screen and tile size
 * constants. init loads the fallback image that loadBitmap returns when a load fails. loadBitmap
 * keeps each successful result in a static map keyed by path. loadMap turns a Base64,
 * gzip-compressed string into a 100 by 100 grid of tile ids.
 */
package eu.zalvetia.p0tjam.tools;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

public class ResourceHandler {

  public static final ResourceHandler inst = new ResourceHandler();

  public static int mWidthPixels = 1024;
  public static int mHeightPixels = 768;
  public static int scaleFactor = 2;
  private static int mDensityDpi;
  
  public static final int mTileSize = 32;

  private Image fallBackImg;

  public static final int width = 1024;
  public static final int height = 768;
  /**
   * 16 columns and 12 rows: 1024 / 64 and 768 / 64.
   */
  public static final int xTileCount = width / 64;
  public static final int yTileCount = height / 64;

  private static final Map<String, Image> imgCache = new HashMap<String, Image>();

  public void init() {
    long start = System.currentTimeMillis();
    loadSprites();
    System.out.println("ResourceHandler - Loading GFX took " + (System.currentTimeMillis() - start));
  }

  private void loadSprites() {
    // While this load runs fallBackImg is still unset, so if it fails the fallback stays null.
    fallBackImg = loadBitmap("/assets/dog.png");
  }

  /**
   * Sets the screen dimensions used by this Resource-Handler.
   * 
   * @param widthPixels
   * @param heightPixels
   * @param densityDpi
   */
  public static void setDimensions(int widthPixels, int heightPixels, int densityDpi) {
    mWidthPixels = widthPixels;
    mHeightPixels = heightPixels;
    mDensityDpi = densityDpi;
  }

  /**
   * Loads the image (if it hasnt been loaded yet) and scales it
   * 
   * @param loc the path to the png
   * @return to image or the fallBackImage if something goes wrong
   */
  public Image loadBitmap(String loc) {
    return loadBitmap(loc, true);
  }

  public Image loadBitmap(String loc, boolean scale) {
    // Cache hits ignore scale, so a path first loaded scaled is returned scaled to later unscaled
    // calls too.
    if (imgCache.containsKey(loc)) return imgCache.get(loc);
    Image b;
    try {
      long start = System.currentTimeMillis();
      System.out.print("RH - Ladoing id:" + loc);
      URL imageURL = getClass().getResource(loc);
      BufferedImage tmpImg = ImageIO.read(imageURL);
      // Scaling always doubles both sides, whatever scaleFactor holds.
      if(scale) b = tmpImg.getScaledInstance(tmpImg.getWidth(null) * 2,
          tmpImg.getHeight(null) * 2, Image.SCALE_SMOOTH);
      else b = tmpImg;
      imgCache.put(loc, b);
      System.out.println(" Took:" + (System.currentTimeMillis() - start));
    } catch (IOException | IllegalArgumentException io) {
      io.printStackTrace();
      b = fallBackImg;
    }
    return b;
  }

  public static int[][] loadMap(String map) {
    // The grid is indexed [y][x]; on an IOException the rows read so far are kept and the
    // remaining cells stay 0.
    int[][] mapTiles = new int[100][100];
    System.out.println("RH - Decoding: [" + map + "]");
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(Base64.getDecoder().decode(map));
      GZIPInputStream is = new GZIPInputStream(bais);
      long start = System.currentTimeMillis();
      for (int y = 0; y < 100; y++) {
        for (int x = 0; x < 100; x++) {
          // little-endian 32-bit tile id, stored 1-based
          int tileId = 0;
          tileId |= is.read();
          tileId |= is.read() << 8;
          tileId |= is.read() << 16;
          tileId |= is.read() << 24;
          // Bytes 05 00 00 00 give 5 and store 4, and a stored 0 becomes -1; at stream end read
          // returns -1, which sets every bit, so the cell becomes -2.
          mapTiles[y][x] = tileId - 1;
          System.out.print(mapTiles[y][x] + ",");
        }
        System.out.println("");
      }
      System.out.println("Map - (" + map + ") loading took:" + (System.currentTimeMillis() - start));
      return mapTiles;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return mapTiles;
  }
}
