/*
 * Single-method contract for anything that runs a per-tick decision step.
 */
package eu.zalvetia.p0tjam.main;

public interface CanThink {

	public void think();
}
