// Stand-in for the cocos2d engine's animation (not the real engine): frames shown one per delay.
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<?> frames;
    public final float delay;

    private a(float delay, List<?> frames) {
        this.delay = delay;
        this.frames = new ArrayList<>(frames);
    }

    public static a a(String name, float delay, List<?> frames) {
        return new a(delay, frames);
    }

    /** Without a delay the animation goes straight to its last frame. */
    public static a a(String name, List<?> frames) {
        return new a(0, frames);
    }
}
