// Stand-in for the level loader's named joint (not the real loader): a() is the joint, null when
// the level made none.
package org.cocos2d.c;

import com.badlogic.gdx.physics.box2d.Joint;

public class b {
    private final Joint joint;

    b(Joint joint) {
        this.joint = joint;
    }

    public Joint a() {
        return joint;
    }
}
