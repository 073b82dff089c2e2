/*
 * Starts the game: installs a global key dispatcher, then reads GameEngine.inst, whose class
 * initialisation builds and starts the engine.
 */
package eu.zalvetia.p0tjam.main;

import eu.zalvetia.p0tjam.entity.npc.Glob;
import eu.zalvetia.p0tjam.entity.npc.Schroom;
import eu.zalvetia.p0tjam.entity.npc.Zombie;
import eu.zalvetia.p0tjam.gui.Frame;
import eu.zalvetia.p0tjam.handler.KeyHandler;
import eu.zalvetia.p0tjam.handler.NPCHandler;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

public class P0tjam {

	public static void main(String[] args) {
		// fail fast.
		addEmergencyShutdownHotKey();
		
		// Reading the singleton is what starts the engine; since the dispatcher is installed
		// first, F12 already works while it builds.
		final GameEngine gm = GameEngine.inst;
	}

	private static void addEmergencyShutdownHotKey() {
		KeyboardFocusManager myManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		myManager.addKeyEventDispatcher(new KeyEventDispatcher() {

			public boolean dispatchKeyEvent(KeyEvent e) {

				// Every key event goes to KeyHandler first; when it reports the key handled, the
				// hotkeys below are skipped. Every branch returns false, which leaves the event to
				// normal dispatch.
				if (KeyHandler.inst.handleKey(e))
					return false;

				if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_F12) {
					System.out.println("\n\nACHTUNG - Benutzer hat Taste <F12> gedrueckt. Halte das System an ! ! !\n\n");
					// F12 ends the process at once with status 1; F1 shows a dialog with the
					// controls and credits.
					System.exit(1);
				} else if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_F1) {
					JOptionPane.showMessageDialog(Frame.inst,
							"<html><b><font size=\"+3\">This is ABYSS.</font></b><hr>a p0tJam horror.<hr><br>" +
							"Programming: codeFox<br>" +
							"<br><center><i>wsad / cursor : Movement<br>" +
							"left-click : Attack / Use<br>" +
							"right-click : Switch Weapon<br>" +
							"F1 : Help<br></i><br>" +
							"<br></center>Credits:<br>Portraits: Max Muster<br>Tiles: OpenGameArt.org<br>Art:Sam Beispiel<br>Logo:cooltext.com"
							);

				} else if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_Z) {
					// Z spawns one Zombie, one Glob and one Schroom per round, which is six NPCs
					// for num = 2.
					int num = 2;
					for(int i = 0; i < num; i++) {
						NPCHandler.inst.addNPC(new Zombie());
						NPCHandler.inst.addNPC(new Glob());
						NPCHandler.inst.addNPC(new Schroom());
					}
					return false;
				}

				return false;
			}
		});
	}
	
}
