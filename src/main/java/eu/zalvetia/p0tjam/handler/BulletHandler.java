package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.entity.obj.weapon.Projectile;
import eu.zalvetia.p0tjam.entity.obj.weapon.Weapon;
import eu.zalvetia.p0tjam.gui.Effects;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.tools.Pathfinding;
import eu.zalvetia.p0tjam.tools.Tools;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves projectiles, detects hits and removes spent ones. All access to pMap is done under a lock
 * on pMap itself.
 */
public class BulletHandler {
    
    public static final BulletHandler inst= new BulletHandler();
    //concurrent stuff. Projectile can be added in at any time
    //value saves the moving dir. later we can introduce projectiles extending char and have a map with everything that can move e.g npcs the same way into the bulletHandler
    private Map<Projectile, Double> pMap= Collections.synchronizedMap(new HashMap<Projectile, Double>());
    /**
     * Removals are collected here because removing from pMap while iterating its entrySet would
     * throw ConcurrentModificationException.
     */
    private final List<Projectile> del_list= new ArrayList<>();
    
    public void addProjectile(double dir, Projectile projectile, Point startCoords) {
        // Only the values are copied into the projectile's own coordinate, so the passed Point is
        // not kept.
        projectile.getCoord().setLocation(startCoords);
        synchronized(pMap){
            System.out.println("Adding projectile!!! @"+startCoords);
            // Keys are projectile objects, so adding the same instance again only replaces its
            // direction.
            pMap.put(projectile, dir);
            System.out.println("MAPSIZE:"+pMap.size());
        }
    }
    
    /**
     * 
     * Updates every projectiles position
     * Checks for hit. If hit, proj kills/hurts char and deletes proj
     * checks for explosives - If wont't explode, let it fly. if it will explode, doesn't really matter if we have a hit or no hit, just deal dmg to circle and remove proj
     */
    /*TODO sometimes, projectiles hover over the edge of the screen. even if they go out, it might stay on the mapEdge. then check for explosives and expl it. XD
    */
    public void update() {
        // The whole pass holds the lock, so addProjectile from another thread waits until this
        // update ends.
        synchronized(pMap) {
            //no projectiles on map
            if(pMap.size()==0) return;
            //update all 
            for(Map.Entry<Projectile, Double> entry : pMap.entrySet()) {
                Projectile p= entry.getKey();
                //if its not inside the screen, its gone!
                if(!Tools.onScreen(p.getCoord()) ) { 
                    System.out.println("Projectile not on Screen @ "+p.getCoord());
                    del_list.add(p);
                    continue;
                }
                //if explosive, we always have to check for hit=range reached
                else if(p.getModifier()==Weapon.Mod.EXPLOSION && p.getRange()!=-1 && p.getTraveledDist()>p.getRange()) {
                    System.out.println("Traved: "+p.getTraveledDist()+" p.range:"+p.getRange());
                    check4Splashhit(p);
                    continue;
                }
                p.setTraveledDist(p.getSpeed());
                //let it fly
                Point offsetPoint= Pathfinding.tracePath(entry.getValue(), p.getSpeed());
                p.getCoord().translate(offsetPoint.x, offsetPoint.y);
                
                //check for hit
                if(check4Hit(p)) {
                    //is a explosive?
                    if(p.getModifier()==Weapon.Mod.EXPLOSION) {
                        // The splash centre equals the projectile's position, so the npc struck
                        // directly is found again by the centre point.
                        check4Splashhit(p);
                    }
                    // This may already have been queued by check4Splashhit, and removing twice
                    // from the map is harmless.
                    del_list.add(p);
                }
            }
        }
        //outside map sync!
        removeInvalid();
    }
    
    /**
     * Checks for hit with a NPC.
     * if true, applies dmg
     * @param projectile
     */
    private boolean check4Hit(Projectile projectile) {
        // Uses the same on-screen 64x64 hitbox as mouse clicks, and the player is skipped.
        Char c=NPCHandler.inst.getClickedNPC(projectile.getCoord());
        if(c!=null && c!=Player.inst) {
            BattleHandler.inst.hitTarget(projectile, c);
            return true;
        }
        return false;
    }
    /**
     * hits npcs in single point
     * @param projectile
     * @param coord
     */
    private boolean check4Hit(Projectile projectile, Point coord) {
        Char c=NPCHandler.inst.getClickedNPC(coord);
        if(c!=null && c!=Player.inst) {
            BattleHandler.inst.hitTarget(projectile, c);
            return true;
        }
        return false;
    }
    
    /**
     * Checks for hit on 5 Points. In case of explosive, plays a cool gfx, too
     * @param p
     * @return always false
     */
    private boolean check4Splashhit(Projectile p) {
        // Checks the centre and four corners of a square of side splashRange. For example, 100
        // gives corners 50 px off in x and y, and odd ranges round down. Each point hits at most
        // one npc, so one npc can be hit by several points.
        int r= p.getSplashRange()/2;
        Point[] points = {
                new Point(p.getCoord().x+r, p.getCoord().y+r),
                new Point(p.getCoord().x-r, p.getCoord().y+r),
                new Point(p.getCoord().x+r, p.getCoord().y-r),
                new Point(p.getCoord().x-r, p.getCoord().y-r),
                new Point(p.getCoord().x, p.getCoord().y)
        };
        //gfx
        if(p.getModifier()==Weapon.Mod.EXPLOSION) Effects.explode(points[4]);
        
        //hit anything?
        for(int i=0; i<5; i++) {
            System.out.println("SPLASH; mod="+p.getModifier());
            check4Hit(p, points[i]);
        }
        
        //others;
        SFXHandler.inst.play(SFXHandler.SFX.Explo);
        //del projectile
        del_list.add(p);
        return false; 
    }

    /**
     * Draws all projectiles
     * @param g2d
     */
    public void drawObjs(Graphics2D g2d) {
        synchronized(pMap){
            for(Projectile p : pMap.keySet()) {
                // Projectiles off screen are not drawn and are dropped on the next update.
                if(Tools.onScreen(p.getCoord()) ) p.drawSprite(g2d);
            }
        }
    }
    
    private void removeInvalid() {
        synchronized(pMap) {
            // Runs after the update loop so that removal never happens during iteration.
            for(Projectile p : del_list) {
                pMap.remove(p);
            }
            del_list.clear();
        }
    }
}
