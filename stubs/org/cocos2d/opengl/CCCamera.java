// Stand-in for the cocos2d engine's camera (not the real engine): keeps its eye.
package org.cocos2d.opengl;

public class CCCamera {
    private float eyeX, eyeY, eyeZ;

    /**
     * Only stored; the engine's camera moves the view.
     */
    public void setEye(float x, float y, float z) {
        eyeX = x;
        eyeY = y;
        eyeZ = z;
    }
}
