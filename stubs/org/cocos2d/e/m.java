// Stand-in for the cocos2d engine's texture cache (not the real engine).
package org.cocos2d.e;

import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class m {
    private static m shared;
    private final HashMap<String, CCTexture2D> textures = new HashMap<>();

    public static m a() {
        if (shared == null) shared = new m();
        return shared;
    }

    public CCTexture2D a(String file) {
        return textures.computeIfAbsent(file, CCTexture2D::new);
    }

    public void b(String file) {
        textures.remove(file);
    }
}
