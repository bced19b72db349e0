// Stand-in for the cocos2d engine's sprite (not the real engine): the readable names of e.i.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends org.cocos2d.e.i {
    private CCSprite(CCTexture2D texture) {
        super(texture);
    }

    public static CCSprite sprite(String file) {
        return new CCSprite(org.cocos2d.e.m.a().a(file));
    }

    public static CCSprite sprite(String frameName, boolean fromFrameCache) {
        return new CCSprite(org.cocos2d.e.k.a().c(frameName));
    }
}
