// Stand-in for the cocos2d engine's size (not the real engine); fields a, b are width, height.
package org.cocos2d.j;

public class g {
    public final float a;
    public final float b;

    public g(float width, float height) {
        a = width;
        b = height;
    }
}
