/*
 * Holds one shared Followable. KeyHandler moves whatever is set here, so it must be set before
 * movement is handled.
 */
package eu.zalvetia.p0tjam.handler;

import eu.zalvetia.p0tjam.gui.Followable;

public class Camera {
    public static final Camera inst= new Camera();
    
    //object that shall be followed by camera
    private Followable followable;
    
    public Followable getCamera() { return followable; }
    
    public void setCamera(Followable followable) {
        this.followable=followable;
    }
}
