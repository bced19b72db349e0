// Stand-in for the cocos2d engine's particle system (not the real engine): a node that keeps its
// texture, settings and angle and whether it is emitting; no particles are drawn.
package org.cocos2d.f;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

public class g extends CCNode {
    private CCTexture2D texture;
    private int setting;
    private float angle;
    private boolean active = true;

    public static g b(String plist) {
        return new g();
    }

    public void a(CCTexture2D texture) {
        this.texture = texture;
    }

    public void b(int setting) {
        this.setting = setting;
    }

    public boolean b() {
        return active;
    }

    public void c() {
        active = false;
    }

    public void d() {
        active = true;
    }

    public void i(float angle) {
        this.angle = angle;
    }
}
