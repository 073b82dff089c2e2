package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.entity.npc.Merchant;
import eu.zalvetia.p0tjam.entity.npc.NPCList;
import eu.zalvetia.p0tjam.entity.npc.Zombie;
import eu.zalvetia.p0tjam.gui.Effects;
import eu.zalvetia.p0tjam.lvl.Level;
import eu.zalvetia.p0tjam.lvl.MapHandler;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * handles the whole population!
 * controls all npcs on map, incl. calculating enemies attack (Battle handler) and so on.
 */
public class NPCHandler {
    public static final NPCHandler inst= new NPCHandler();
    
    /**
     * NPCs are kept per level, and every method works only on the current level's list.
     */
    private static final Map<Level, List<Char>> npcList= NPCList.getNPCMap();

    /**
     * The returned list also serves as the lock for every access to it.
     */
    protected List<Char> getCharList() { return npcList.get(MapHandler.inst.getCurrentLvl());  }
    
    /**
     * Checks life. if dead ->removes
     * if battle -> execute all npcs battle tactics 
     * if peaceful check if person wants to say something (npc talking only if spoken to?)
     */
    public void update() {
        checkStats();
        think();
        talk();
        
        //TODO be aware! if we have ppl on current field, checkEvent will check every npc even if player is far away!
        checkEvent();
    }
    
    
    /**
     * Iterates through complete npc list and checks if life > 0 or not. dead ones get outkicked. 
     */
    public void checkStats() {
        // Dead npcs are collected first and removed afterwards, so the list is not changed while
        // iterating.
        synchronized (getCharList()) {
            List<Char> del_C= new ArrayList<>();
            for(Char c : getCharList()) if(c.getHealth()<=0) del_C.add(c);
            for(Char c : del_C) getCharList().remove(c);
        }
    }
    
    /**
     * Checks the map tile under every npc for an event.
     */
    public void checkEvent() {
        // Adding 32 before dividing by 64 picks the nearest step, e.g. x 100 gives 2 and x 90
        // gives 1.
        MapHandler.inst.isEvent((Player.inst.getXPos()+32)/64,(Player.inst.getYPos()+32)/64);
        synchronized(getCharList()) {
            for(Char c : getCharList()) {
                MapHandler.inst.isEvent((c.getXPos()+32)/64,(c.getYPos()+32)/64);
            }
        }
        
    }
    
    /**
     * Adds a NPC to the current level.
     * @param c
     */
    public void addNPC(Char c) {
        synchronized(getCharList()){
            getCharList().add(c);
        }
    }
    
    /**
     * Checks all npcs on screen in current map if they 
     * want to talk to player. if yes, they will try to do so.
     */
    public void talk() {
        synchronized(getCharList()) {
            for(Char c : getCharList()) {
                if(Tools.onScreen(c.getCoord())) c.talk();
            }
        }
    }
    
    /**
     * Executes thinking processes on all npcs on screen in current map.
     */
    public void think() {
        synchronized(getCharList()) {
            for(Char c : getCharList())  {
                if(Tools.onScreen(c.getCoord())) c.think();
            }
        }
    }
    
    
    /**
     * draws all Chars incl. player
     * cann and must be thread save!
     * @param g2d
     */
    public void drawChars(Graphics2D g2d) {
        synchronized(getCharList()) {
            for(Char c : getCharList()) {
                if(Tools.onScreen(c.getCoord())) c.drawSprite(g2d);
            }
        }
        // The player is drawn last, outside the lock, so it appears above the npcs.
        Player.inst.drawSprite(g2d);
    }
    
    /**
     * Searches for a NPC Vict in current map. If found, it will return it! Otherwise returns null.
     * Player not included!
     * @param point world point
     * @return char / null
     */
    public Char getClickedNPC(Point point) {
        synchronized(getCharList()) {
            // The hitbox is 64x64 with its top-left corner at the npc coordinate. Off-screen npcs
            // are never found, and the first match in list order wins.
            Rectangle hitbox= new Rectangle(64,64); 
            for(Char c : getCharList()) {
                hitbox.setLocation(c.getCoord());
                if(Tools.onScreen(c.getCoord()) && hitbox.contains(point)) return c;
            }
            return null;
            
        }
    }
    
    /**
     * collects all chars on screen whose square hitbox (placed at the char's coordinates) contains the point
     * @param point MUST BE DIRECTLY THE COORDINATES ON WORLD MAP not just the screen !!
     * @param radius the side length of the hitbox
     * @return a list of all hit characters
     */
    public List<Char>getAllRangedNPC(Point point, int radius)  {
    	List<Char> hits = new ArrayList<>();
    	synchronized (getCharList()) {
            Rectangle hitbox= new Rectangle(radius,radius);
    		for(Char c : getCharList()) {
                hitbox.setLocation(c.getCoord());
    			// Off-screen npcs are ignored, and every matching npc is returned.
    			if(Tools.onScreen(c.getCoord()) && hitbox.contains(point)) hits.add(c);
    		}
    	}
    	return hits;
    }
    
    /**
     * Searches for a NPC Vict at specific screen coords in current map. If found, it will return it! Otherwise returns null.
     * Player not included!
     * @param point screen point
     * @return char / null
     */
    public Char getScreenClickedNPC(Point point) {
        //get player relative offset to mouseclick and use it for clicking
        point.setLocation(Player.inst.getCoord().x+(point.x-512),
                Player.inst.getCoord().y+(point.y-384));
        
        // The caller's Point object now holds world coordinates as well.
        return getClickedNPC(point);
    }
    
    /*
     * Removes all npcs except merchants.
     */
    public void removeAll() {
        synchronized(getCharList()) {
            List<Char> del_C= new ArrayList<>();
            // Merchants stay, and every other npc in the current level is removed.
            for(Char c : getCharList()) { if(!(c instanceof Merchant)) del_C.add(c); }
            for(Char c : del_C) getCharList().remove(c);
        }
    }
    
    //TODO be carefull with this (save smth or player?)
    public void killAll() {
        synchronized(getCharList()) {
            for(Char c : getCharList()) {
              if(c instanceof Zombie) {
                //kill em
                c.modifyHealth((c.getHealth()*-1));
                Effects.extraSplatter(c.getCoord());
              }
            }
        }
        
    }
}
