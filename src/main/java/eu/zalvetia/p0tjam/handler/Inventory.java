/*
 * Keeps a list of weapons, remembers which one is equipped, and draws them as a row of icons with
 * hotkey numbers and ammo counts. The equip methods either cycle through the list or jump to an
 * index, and the weapon they pick is outlined when the row is drawn. addAmmo tops up every weapon
 * except those whose ammo is -1.
 */
package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.entity.obj.weapon.Weapon;
import eu.zalvetia.p0tjam.gui.Drawable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.LinkedList;
import java.util.List;

public class Inventory implements Drawable {
    List<Weapon>	weaponStash= new LinkedList<>();
    //currently equipped weapon
    private Weapon activeW;
    private int currIdx= -1;
	    
    public void addWeapon(Weapon... weapons) {
        for(Weapon w : weapons) weaponStash.add(w);
    }
    
    /**
     * Switches through the complete weapon list
     * @return current weapon
     */
    public Weapon equipNextWeapon() {
        // Wraps round: at the last index currIdx resets to -1, so the pre-increment below lands on
        // 0. With an empty stash, get(0) throws.
        if(currIdx+1>=weaponStash.size()) currIdx=-1;
        activeW= weaponStash.get(++currIdx);
        return activeW;
    }
    
    static final BasicStroke wideStroke= new BasicStroke(5);
    @Override
    public void drawSprite(Graphics2D g2d) {
        int x= 30;
        int y= 700;
        int hotKey= 0;
        g2d.setColor(Color.ORANGE);
        g2d.setStroke(wideStroke);
        for(Weapon w : weaponStash){
            if(w.getIcon()==null) continue;
            g2d.drawImage(w.getIcon(), x, y, null);
            g2d.setColor(Color.GRAY);
            g2d.drawString(String.valueOf( ++hotKey ), x+6, y+15 );
            g2d.setColor(Color.WHITE);
            // Ammo -1 is drawn as ~, 0 as E, and anything else as its number.
            g2d.drawString(String.valueOf( (w.getAmmo()==-1?"~":w.getAmmo()==0?"E":w.getAmmo())), x+6, y+46);
            g2d.setColor(Color.ORANGE);
            if(activeW!=null && (w == activeW)) g2d.drawRect((x+2), y+2, 48, 48);
            x+=61;
        }
        
    }

    public Weapon equipNextWeapon(int nr) {
        // An out-of-range nr leaves currIdx unchanged, so the previously equipped weapon is picked
        // again. If nothing was equipped yet, currIdx is still -1 and get throws.
        if(nr<weaponStash.size()) currIdx= nr;
        activeW= weaponStash.get(currIdx);
        System.out.println("Active:"+activeW.getName()+"idx:"+currIdx+"nr:"+nr);
        return activeW;
    }

    public void addAmmo(int amount) {
        for(Weapon w : weaponStash) {
            if(w.getAmmo()==-1) continue;
            // Caps the total at 999. With ammo 990 and amount 20, the call passes 999-990=9
            // instead of 20.
            if(w.getAmmo()+amount>999) w.setAmmo(999-w.getAmmo());
            else w.setAmmo(amount);
        }
    }
}
