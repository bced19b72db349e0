// Stand-in for the cocos2d engine's sprite frame cache (not the real engine): plists are not read;
// a frame by name is the asset image of that name.
package org.cocos2d.e;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCTexture2D;

public class k {
    public static k a() {
        return CCSpriteFrameCache.sharedSpriteFrameCache();
    }

    public void a(String plist) {
    }

    public void b(String plist) {
    }

    public CCTexture2D c(String frameName) {
        return m.a().a(frameName);
    }
}
