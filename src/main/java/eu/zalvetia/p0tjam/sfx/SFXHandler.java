/*
 * Plays sound effects from WAV resources through javax.sound Clips. Each play call opens a fresh
 * Clip for the chosen SFX, and a listener closes that Clip once it stops. One static looping Clip
 * holds the background track and is replaced through setBgSfX. The randomPlay methods wrap play
 * with a one-in-rand chance, and shared access goes through the static inst.
 */
package eu.zalvetia.p0tjam.sfx;

import java.net.URL;
import java.util.Random;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class SFXHandler {
  /**
   * Each constant resolves its WAV path once, when the enum is initialised; several constants can
   * point at the same file.
   */
  public enum SFX {
    Doom("assets/sfx/doom.wav"),
    SwordWipe("assets/sfx/swoosh.wav"),
    Hit("assets/sfx/hit.wav"),
    Explo("assets/sfx/explo.wav"),
    Zombie("assets/sfx/zombie1.wav"),
    Schroom("assets/sfx/schroom.wav"),
    UndeadFighter("assets/sfx/zombie2.wav"),
    Glob("assets/sfx/zombie1.wav"),
    Eis("assets/sfx/eis.wav"),
    Guybrush("assets/sfx/doom.wav"),
    Ammo_Joy("assets/sfx/ammo_joy.wav"),
    Laugh("assets/sfx/laugh.wav"),
    Take_That_1("assets/sfx/takethat1.wav"),
    Take_That_2("assets/sfx/takethat2.wav"),
    Take_That_3("assets/sfx/takethat3.wav"),
    Take_That_4("assets/sfx/takethat4.wav"),
    Take_That_5("assets/sfx/takethat5.wav"),
    Death_1("assets/sfx/death1.wav"),
    Death_2("assets/sfx/death2.wav"),
    Respawn("assets/sfx/respawn.wav"),
    
    Main("assets/sfx/bongo.wav"),
    TitleScore("assets/sfx/aftermath.wav"),
    Haus("assets/sfx/grusel.wav");

    public URL file;
    
    SFX(String f) {
      // The leading slash makes the path absolute on the classpath; file is null if no such
      // resource exists.
      file = getClass().getResource("/" + f);
    }
  }
  
  public static final SFXHandler inst = new SFXHandler();

  private static Clip bgSfX;

  public void play(final SFX sfx) {
    System.out.println("Playing " + sfx+ " s:" + System.currentTimeMillis());
    try {
      // Opening a new Clip on every call lets the same effect overlap itself.
      final Clip clip = loadClip(sfx.file);
      clip.start();
      // Closing the line on STOP releases this call's own Clip, since no other code holds a
      // reference to it.
      clip.addLineListener(new LineListener(){
        @Override
        public void update(LineEvent evt) {
          if (evt.getType() == LineEvent.Type.STOP) {
            System.out.println("Stoping " + sfx + " s:" +System.currentTimeMillis());
            evt.getLine().close();
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }  

  public void update(){
  }

  private static Clip loadClip(URL file) throws Exception{
    Clip c = AudioSystem.getClip();
    System.out.println("Loading:"+file);
    c.open(AudioSystem.getAudioInputStream(file));
    return c;
  }
  
  public static void setBgSfX(SFX sfx) {
    try {
      // The old clip is closed before the new one loads, so two background tracks never loop at
      // once; passing null only stops the current track.
      if(bgSfX!=null) if (bgSfX.isRunning()||bgSfX.isOpen()) {
      try {
        bgSfX.close();
      } catch (Exception e) {}
    }
      if(sfx!=null){
    bgSfX = loadClip(sfx.file);
    // -1 equals Clip.LOOP_CONTINUOUSLY, so the track repeats until it is closed.
    bgSfX.loop(-1);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void randomPlay(int rand, SFX... sfx) {
    // Plays with chance 1/rand: for rand 4, nextInt yields 0 to 3 and only 3 triggers, so 25%.
    // rand must be positive, and an empty sfx array throws only when the roll hits.
    if(new Random().nextInt(rand)==rand-1)play(sfx[new Random().nextInt(sfx.length)]);
  }
  
  public void randomPlay(SFX sfx, int rand) {
      if(new Random().nextInt(rand)==rand-1)play(sfx);
    }
}
