// Stand-in for the cocos2d engine's director (not the real engine): the readable names of e.c.
package org.cocos2d.nodes;

import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector extends org.cocos2d.e.c {
    private static CCDirector shared;

    public static CCDirector sharedDirector() {
        if (shared == null) shared = new CCDirector();
        return shared;
    }

    public void attachInView(View view) {
        this.view = view;
    }

    public void setScreenSize(float width, float height) {
        winSize = new CGSize(width, height);
    }

    public void setAnimationInterval(double seconds) {
        intervalMillis = Math.max(1, Math.round(seconds * 1000));
    }

    /**
     * No check that no scene is already running, unlike cocos2d, which asserts this.
     */
    public void runWithScene(CCScene scene) {
        n();
        runningScene = scene;
        scene.onEnter();
        startLoop();
    }

    public CCScene getRunningScene() {
        return runningScene;
    }
}
