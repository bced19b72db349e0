// Stand-in for the cocos2d engine's sprite (not the real engine): a node the size of its texture
// or frame (a frame is the asset image of its name), anchored at its centre.
package org.cocos2d.e;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

public class i extends CCNode {
    private CCTexture2D texture;

    protected i() {
        setAnchorPoint(0.5f, 0.5f);
    }

    protected i(CCTexture2D texture) {
        this();
        setDisplayFrame(texture);
    }

    public static i b(String file) {
        return new i(m.a().a(file));
    }

    public static i a(String frameName, boolean fromFrameCache) {
        return a(k.a().c(frameName));
    }

    public static i a(CCTexture2D frame) {
        return new i(frame);
    }

    /** Shows the frame and takes its size; the animate action calls this. */
    public void setDisplayFrame(CCTexture2D frame) {
        texture = frame;
        width = frame.width;
        height = frame.height;
    }

    public CCTexture2D getDisplayFrame() {
        return texture;
    }
}
