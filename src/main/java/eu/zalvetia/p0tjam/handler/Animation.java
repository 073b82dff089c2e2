/*
 * Marks something drawable that can be started or stopped.
 */
package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.gui.Drawable;

public interface Animation extends Drawable {
    void setRunning(boolean b);
}
