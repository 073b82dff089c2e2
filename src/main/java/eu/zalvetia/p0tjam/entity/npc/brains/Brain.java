package eu.zalvetia.p0tjam.entity.npc.brains;

/**
 * This interface represents the controller of a <code>Char</code>
 * 
 */
public interface Brain
{	
	/**
	 * this method is called by the CPU-Character which is controlled by this instance 
	 */
	public void think();
}
