// Stand-in for the cocos2d engine's point (not the real engine): the readable names x, y of j.e.
package org.cocos2d.types;

public class CGPoint extends org.cocos2d.j.e {
    /**
     * Final here, unlike the engine's mutable x and y.
     */
    public final float x;
    public final float y;

    public CGPoint(float x, float y) {
        super(x, y);
        this.x = x;
        this.y = y;
    }
}
