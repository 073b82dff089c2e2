/*
 * Silent SFXHandler: play and both randomPlay overrides do nothing, though the inherited static
 * setBgSfX still plays music.
 */
package eu.zalvetia.p0tjam.sfx;

public class NOSFXHandler extends SFXHandler {
  @Override
  public void play(SFX sfx) {}

  @Override
  public void randomPlay(int rand, SFX... sfx) {}

  @Override
  public void randomPlay(SFX sfx, int rand) {}
}
