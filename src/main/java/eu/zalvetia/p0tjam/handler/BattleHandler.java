package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.entity.obj.Obj;
import eu.zalvetia.p0tjam.entity.obj.weapon.ProjectileWeapon;
import eu.zalvetia.p0tjam.entity.obj.weapon.Weapon;
import eu.zalvetia.p0tjam.gui.Canvas;
import eu.zalvetia.p0tjam.gui.Effects;
import eu.zalvetia.p0tjam.handler.StatHandler.Stat;
import eu.zalvetia.p0tjam.main.Char;
import eu.zalvetia.p0tjam.main.Player;
import eu.zalvetia.p0tjam.sfx.SFXHandler;
import eu.zalvetia.p0tjam.sfx.SFXHandler.SFX;
import eu.zalvetia.p0tjam.tools.Pathfinding;

import java.awt.Point;
import java.util.Random;

/**
 * Singleton that resolves attacks. Melee hits land at once, and projectile shots are handed to
 * BulletHandler.
 */
public class BattleHandler {
    
    public static final BattleHandler	inst= new BattleHandler();
    
    //distance is taken between attacker and victim
    public void attack(Char attacker, Char victim) {
        // The distance is truncated to whole pixels before the range check, so 64.9 counts as 64.
        int dis= (int) victim.getCoord().distance(attacker.getCoord());
        attack(attacker, victim, dis);
    }
    
    public void attack(Char attacker, Char victim, int dis) {
        // Nothing happens unless the weapon is ready and the victim is within range. The range
        // bound is inclusive.
        if(attacker.getWeapon().isAttackReady() && dis<=attacker.getWeapon().getRange()) {
            attacker.getWeapon().attack();
            if(attacker.getWeapon().getType()==Weapon.Type.MELEE) {
                hitTarget(attacker.getWeapon(), victim);
            } else if(attacker.getWeapon().getType()==Weapon.Type.PROJECTILE) {
                ProjectileWeapon pWeapon= (ProjectileWeapon) attacker.getWeapon();
                double dir= Pathfinding.getDir(attacker.getCoord(), victim.getCoord());
                if(pWeapon.getAmmo()>0) {
                    pWeapon.setAmmo(-1);
                    //achievemnts
                    StatHandler.modStat(StatHandler.Stat.NUM_SHOTS, 1L);
                    
                    BulletHandler.inst.addProjectile(dir, pWeapon.getProjectile(), attacker.getCoord());
                } else {
                    System.out.println("KeineMuni!!1");
                    // With no ammo left no projectile is created, and the player's weapon is
                    // switched whichever Char attacked.
                    Player.inst.equipNextWeapon();
                }
            }
        }
    }
    
    /**
     * Deals damage to targeted char.
     * @param weapon
     * @param victim
     * @return damage dealt
     */
    public int hitTarget(Weapon weapon, Char victim) {
        // The modifier is applied first, then damage, effects, stats and death handling. The
        // return value is the damage after any crit doubling.
        int dmg= weapon.getDamage();
        switch(weapon.getModifier()) {
            case EIS:
                // Ice slows the victim by one per hit, and speed stops dropping once it reaches
                // zero.
                victim.modifySpeed(victim.getSpeed()<=0 ? 0 : -1);
                break;
            case CRIT:
                // nextInt(10) yields 0 to 9, so one hit in ten doubles damage, e.g. 15 becomes 30.
                if(new Random().nextInt(10)==5){
                    Canvas.inst.addHitMsg("CRIT!", (victim.getCoord()));
                    dmg*=2;
                }
                break;
            default: break; //ignore others
        }
        // modifyHealth takes a change, so the damage is negated.
        victim.modifyHealth( (dmg) * (-1));
        Effects.splatter(victim.getCoord());
        SFXHandler.inst.randomPlay(SFX.Hit, 5);
        // Damage to anyone but the player counts as dealt, and damage to the player counts as
        // taken.
        if(victim!=Player.inst) {
            StatHandler.modStat(Stat.DMG_DEALT, dmg);
            SFXHandler.inst.randomPlay(5, SFX.Take_That_1,SFX.Take_That_2,SFX.Take_That_3,SFX.Take_That_4,SFX.Laugh);
        }
        else {
            StatHandler.modStat(Stat.DMG_TAKEN, dmg);            
        }
        Canvas.inst.addHitMsg(String.valueOf(dmg), (victim.getCoord()));
        // Death effects, loot and the kill count run here. Removal from the npc list happens later
        // in NPCHandler.checkStats.
        if(victim.getHealth()<=0) {
            Effects.extraSplatter(victim.getCoord());
            SFXHandler.inst.randomPlay(3, SFX.Death_1,SFX.Death_2);
            handleLoot(victim.getLoot(), victim.getCoord());
            StatHandler.modStat(StatHandler.Stat.KILLS, 1L);
            //TODO check other achievements that depend on killed npc
            //TODO check last categories
        }
        return dmg;
    }
    
    
    /**
     * Items are tried in order, and each passes on 0, 3, 6 or 9 (4 in 10). The first that passes
     * is placed at the death point and the rest are skipped. Empty loot drops nothing.
     */
    private void handleLoot(Obj[] loot, Point point) {
        //TODO loot handling. try to put loot into inventory and if full, drop on ground?
        //gets actual obj and places it on screen
        //TODO create class "droppable" that will be dropped on death.
        /*
         * maybe at dropped position create an ani that will bounce the lot a few times in random directions
         * - all after that can be picked up quickly or collected  (after bouncing is done see as "area clear")
         */
        for(Obj obj : loot) {
            System.out.println("LOOT:"+obj);
            //TODO just random drop for now
            if(new Random().nextInt(10) % 3 == 0) {
                System.out.println("Dropping loot! @"+point);
                obj.getCoord().setLocation(point);
                ObjectHandler.inst.addObj(obj);
                return;
            }
        }
    }
    public void attackPoint(Char attacker, Point coord) {
        if(!attacker.getWeapon().isAttackReady()) {
            System.out.println(attacker.getWeapon().getName()+".......Attack not ready!!");
            return;
        } else System.out.println("on");
        // Turns a screen click into world coordinates relative to screen point (512, 384), the
        // same offset getScreenClickedNPC uses. For example, a click at (612, 384) lands 100 px
        // right of the attacker.
        Point relWorldClick= new Point(attacker.getCoord().x+(coord.x-512),
                attacker.getCoord().y+(coord.y-384));
        if(attacker.getWeapon().getType()==Weapon.Type.PROJECTILE) {
            ProjectileWeapon pWeapon= (ProjectileWeapon) attacker.getWeapon();
            double dir= Pathfinding.getDir(attacker.getCoord(), relWorldClick);
            if(pWeapon.getAmmo()>0) {
                pWeapon.setAmmo(-1);
                StatHandler.modStat(StatHandler.Stat.NUM_SHOTS, 1L);
                if(attacker.getWeapon().getSfx()!=null) SFXHandler.inst.play(attacker.getWeapon().getSfx());
                BulletHandler.inst.addProjectile(dir, pWeapon.getProjectile(), attacker.getCoord());
            } else {
                System.out.println("KeineMuni!!1");
                Player.inst.equipNextWeapon();
            }
            System.out.println("Verbleibende muni:"+pWeapon.getAmmo());
        } else if(attacker.getWeapon().getType()==Weapon.Type.MELEE) {
            // A melee click needs an npc hitbox under the world point, and attack() still checks
            // the range.
            Char target= NPCHandler.inst.getClickedNPC(relWorldClick);
            if(target!=null) {
                int dis= (int) attacker.getCoord().distance(target.getCoord());
                attack(attacker, target, dis );
            } else System.out.println("Cant find target");
            
            //TODO make this more genering, right now we only have one sword so its fine
            if(attacker.getWeapon().getType()==Weapon.Type.MELEE && attacker.getWeapon().getName()=="Sword") {
                Effects.swordWipe(attacker.getCoord());
                SFXHandler.inst.play(SFXHandler.SFX.SwordWipe);
            }
        }
        //signal attack
        attacker.getWeapon().attack();
    }
}
