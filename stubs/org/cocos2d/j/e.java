// Stand-in for the cocos2d engine's point (not the real engine); fields a, b are x, y.
package org.cocos2d.j;

public class e {
    public final float a;
    public final float b;

    public e(float x, float y) {
        a = x;
        b = y;
    }

    public static e c(float x, float y) {
        return new e(x, y);
    }

    public static e b() {
        return new e(0, 0);
    }
}
