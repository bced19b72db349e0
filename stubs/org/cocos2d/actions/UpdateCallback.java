// Stand-in for the cocos2d engine's per-frame callback (not the real engine).
package org.cocos2d.actions;

public interface UpdateCallback {
    void update(float delta);
}
