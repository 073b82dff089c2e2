/*
 * Menu dialog with a header image, a title label and five buttons in a two-column MigLayout. Only
 * the start and quit buttons get listeners: start hides the dialog and quit ends the JVM. The
 * shared instance is built when the class is first used.
 */
package eu.zalvetia.p0tjam.gui;

import eu.zalvetia.p0tjam.tools.ResourceHandler;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class MainMenu extends JDialog
{
	
	JLabel titleLab = new JLabel("p0tJam");
	
	public MainMenu()
	{
		init();
		
	}
	
	private void init()
	{
		this.setSize(400, 600);
		// wrap 2 gives rows of two cells; the buttons use skip 1 so each lands in the second
		// column, under the title.
		JPanel p = new JPanel(new MigLayout("wrap 2","align center"));
		p.setBackground(Color.BLACK);
		
		
		// buttons
		JButton startBut = new JButton("Knee deep in the Grog");
		JButton loadBut = new JButton("Load Me");
		JButton saveBut = new JButton("Save Me");
		JButton settingsBut = new JButton("Settings");
		JButton exitBut = new JButton("Uarrrgh! (quit)");
		
		startBut.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Hides without disposing, so the same dialog can be shown again.
				setVisible(false);
			}
		});
		
		exitBut.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0);
			}
		});
		
		// The header spans both columns at full width.
		p.add(new JLabel(new ImageIcon(ResourceHandler.inst.loadBitmap("/assets/header.jpg"))), "span 2, w 100%, center");
		
		p.add(this.titleLab, "w 70%, wrap 10%");
		p.add(startBut, "skip 1, h 10%, wrap 5%");
		p.add(loadBut, "skip 1, h 10%, wrap 5%");
		p.add(saveBut, "skip 1, h 10%, wrap 5%");
		p.add(settingsBut, "skip 1, h 10%, wrap 5%");
		p.add(exitBut, "skip 1, h 10%, wrap 5%");
		
		
		add(p);

	}
	
	public static JDialog inst = new MainMenu();
	
	
	

}
