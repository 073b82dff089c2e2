package eu.zalvetia.p0tjam.tools;

import java.util.Base64;

/**
 * Decodes the Base64 strings in which the levels keep their walk grids.
 */
public class MyBase64 {

  public static byte[] decode(String s) {
    return Base64.getDecoder().decode(s);
  }
}
