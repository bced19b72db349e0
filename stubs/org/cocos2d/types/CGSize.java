// Stand-in for the cocos2d engine's size (not the real engine): the readable names of j.g.
package org.cocos2d.types;

public class CGSize extends org.cocos2d.j.g {
    /**
     * Final here, unlike the engine's mutable width and height.
     */
    public final float width;
    public final float height;

    public CGSize(float width, float height) {
        super(width, height);
        this.width = width;
        this.height = height;
    }
}
