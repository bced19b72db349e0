// Stand-in for the cocos2d engine's rect (not the real engine); a is the origin, b the size.
package org.cocos2d.j;

import org.cocos2d.types.CGRect;

public class f {
    public final e a;
    public final g b;

    protected f(e origin, g size) {
        a = origin;
        b = size;
    }

    public static f a(float x, float y, float width, float height) {
        return CGRect.make(x, y, width, height);
    }

    /** Whether the point lies inside the rect, edges included. */
    public boolean a(float x, float y) {
        return x >= a.a && x <= a.a + b.a && y >= a.b && y <= a.b + b.b;
    }
}
