// Stand-in for the level loader's sprite (not the real loader): a sprite with its Box2D body.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

public class l extends org.cocos2d.e.i {
    /** Null once the loader destroyed the body. */
    public Body body;

    public l(Body body) {
        this.body = body;
    }

    public Body c() {
        return body;
    }

    /** Takes the sprite out of the level's layer. */
    public void d() {
        removeFromParentAndCleanup(true);
    }
}
