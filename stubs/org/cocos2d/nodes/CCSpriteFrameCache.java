// Stand-in for the cocos2d engine's sprite frame cache (not the real engine): the readable names
// of e.k.
package org.cocos2d.nodes;

public class CCSpriteFrameCache extends org.cocos2d.e.k {
    private static CCSpriteFrameCache shared;

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        if (shared == null) shared = new CCSpriteFrameCache();
        return shared;
    }

    public void addSpriteFrames(String plist) {
        a(plist);
    }
}
