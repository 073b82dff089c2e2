/*
 * Singleton application window holding the shared Canvas; closing it exits the program, and it is
 * centered on screen once sized.
 */
package eu.zalvetia.p0tjam.gui;

import eu.zalvetia.p0tjam.tools.Tools;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Frame extends JFrame
{

	private static final long	serialVersionUID	= 1L;
	public static final Frame	inst				= new Frame();

	private Frame()
	{
		init();
	}

	/**
	 * Initialize all the stuff
	 */
	private void init()
	{
		setSize(1020, 795);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		add(Canvas.inst);

		// Runs after setSize so centering uses the final window size.
		Tools.centerWin(this);
	}

}
