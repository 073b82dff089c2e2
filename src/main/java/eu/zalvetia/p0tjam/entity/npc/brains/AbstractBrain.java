package eu.zalvetia.p0tjam.entity.npc.brains;

import eu.zalvetia.p0tjam.main.Char;

/**
 * This class represents the interface of a controller of a <code>Char</code>
 * 
 */
public abstract class AbstractBrain implements Brain
{
	/**
	 * Set once by the constructor and read by subclasses on every think() call.
	 */
	protected Char host;
	
	/**
	 * a Brain with no default behavior from this point
	 * @param host the CPU-Character this brain shall control
	 */
	public AbstractBrain(Char host)
	{
		this.host = host;
	}
	
	/**
	 * this method is called by the CPU-Character which is controlled by this instance 
	 */
	@Override
	public abstract  void think();
}
