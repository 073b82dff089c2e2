/*
 * Turns keyboard and mouse input into player actions. handleKey records which movement keys are
 * held and maps keys 1 to 9 to weapon slots. handleMovementKeys moves the camera's followed object
 * and, while the left button stays down with a MagmaCanon, repeats the attack. Presses, drags and
 * releases share that held-attack state through lastAttacker and lastAttackPoint.
 */
package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.entity.npc.Merchant;
import eu.zalvetia.p0tjam.entity.obj.weapon.MagmaCanon;
import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.Player;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

//TODO clean
//TODO optimize
public class KeyHandler  implements MouseListener, MouseMotionListener {
    public static KeyHandler inst=new KeyHandler();
    private boolean up,down;
    private boolean left,right;
    private Char lastAttacker;
    private Point lastAttackPoint;
    
    /**
     * Handler for all stuff that is held down and not toggled!
     * 
     * @param event
     * @return true if any movement key is held
     */
    public boolean handleKey(KeyEvent event) {
        int code = event.getKeyCode();
        switch(code) {
            case KeyEvent.VK_W:case KeyEvent.VK_UP:
                // Each flag becomes true on KEY_PRESSED and false on any other event ID, so it
                // tracks whether the key is held.
                up= event.getID()==KeyEvent.KEY_PRESSED; break;
            case KeyEvent.VK_S: case KeyEvent.VK_DOWN:
                down= event.getID()==KeyEvent.KEY_PRESSED; break;
            case KeyEvent.VK_A: case KeyEvent.VK_LEFT:
                left= event.getID()==KeyEvent.KEY_PRESSED; break;
            case KeyEvent.VK_D: case KeyEvent.VK_RIGHT:
                right= event.getID()==KeyEvent.KEY_PRESSED; break;
            default:
                // Relies on VK_1 to VK_9 being consecutive codes, so VK_5 minus VK_1 gives slot 4.
                if(event.getKeyCode()<=KeyEvent.VK_9 && event.getKeyCode()>=KeyEvent.VK_1 && event.getID()==KeyEvent.KEY_PRESSED)
                    //key '1' selects the first weapon
                    Player.inst.equipNextWeapon(event.getKeyCode()-KeyEvent.VK_1);
                break;
        }
        if (down||up||left||right) return true;
        return false;
    }
    
    public void handleMovementKeys() {
    	// Left wins over right and up wins over down when both are held. Up is -1 because y grows
    	// downward.
    	Camera.inst.getCamera().move(left ? -1 : right ? 1 : 0, up ? -1 : down ? 1 : 0);
      //only for magma canon
      //TODO obtain deltas somehow!!! (when changing room we dont get mouseevents!)
      if(lastAttacker!=null && lastAttackPoint!=null) {
        // Fires again on every movement tick at the last screen point. attackPoint itself rejects
        // the shot if the weapon isn't ready.
        if(Player.inst.getWeapon() instanceof MagmaCanon) BattleHandler.inst.attackPoint(lastAttacker, lastAttackPoint);
      }
    }

    private void handleClick(MouseEvent e) {
      System.out.println("E:"+e.getID());
      if(e.getButton()==MouseEvent.BUTTON1) {
        if(e.getID()==MouseEvent.MOUSE_PRESSED) {
          System.out.println("p:"+e.getPoint());
          //get char at screen coords from e.getPoint()! Needs to respect Player.inst coordinates and screen coords
          Char c= NPCHandler.inst.getScreenClickedNPC(e.getPoint());
          if(c!=null && c instanceof Merchant) {
              ((Merchant) c).use();
          } else {
            // e.getPoint() returns a fresh Point, so the in-place world conversion done by
            // getScreenClickedNPC does not touch the screen point passed here.
            BattleHandler.inst.attackPoint(Player.inst, e.getPoint());
            lastAttacker=Player.inst;
            lastAttackPoint=e.getPoint();
          }
        }
      }
      else if(e.getButton()==MouseEvent.BUTTON3) {
          if(e.getID()==MouseEvent.MOUSE_PRESSED) {
              Player.inst.equipNextWeapon();
              Canvas.stats.put(Canvas.Type.centerMsg, Player.inst.getWeapon().getName());
          }
      }
      // A release of any button ends the held attack, which stops the repeat in
      // handleMovementKeys.
      if(e.getID()==MouseEvent.MOUSE_RELEASED) {
        System.out.println("SETTING TO NULL");
        lastAttacker=null;
        lastAttackPoint=null;
      }
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {/* empty */}
    @Override
    public void mousePressed(MouseEvent e) {
        handleClick(e);
    }
    @Override
    public void mouseReleased(MouseEvent e) {
        handleClick(e);
    }
    @Override
    public void mouseEntered(MouseEvent e) {/* empty */}
    @Override
    public void mouseExited(MouseEvent e) {/* empty */}
    
    @Override
    public void mouseDragged(MouseEvent e) {
      // Dragging only retargets while an attack is held, keeping the repeated shot under the
      // pointer.
      if(lastAttacker!=null) lastAttackPoint= e.getPoint();
    }
    @Override
    public void mouseMoved(MouseEvent e) {/* empty */}
    
    
}
