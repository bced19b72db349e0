// Stand-in for the level loader's settings (not the real loader): keeps the pixels-per-metre ratio.
package org.cocos2d.c.a;

public class k {
    private static k shared;
    private float ratio;

    public static k a() {
        if (shared == null) shared = new k();
        return shared;
    }

    public void a(float ratio) {
        this.ratio = ratio;
    }
}
