// Stand-in for the cocos2d engine's director (not the real engine): runs the frame loop on the main
// thread's Handler at the animation interval, swaps scenes between frames, and maps view points
// to the game's space. Nothing is rendered.
package org.cocos2d.e;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class c {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    protected View view;
    protected CGSize winSize = new CGSize(0, 0);
    protected long intervalMillis = 16;
    protected CCScene runningScene;
    private CCScene nextScene;
    private boolean paused;
    private long lastFrame;
    /** Display flags; nothing is drawn, so they are only kept. */
    private boolean displayFlagB, displayFlagA;

    public static c e() {
        return CCDirector.sharedDirector();
    }

    public CGSize f() {
        return winSize;
    }

    /** The Activity that holds the view. */
    public Activity b() {
        return view == null ? null : (Activity) view.getContext();
    }

    /** Scene changes are asked for from inside callbacks, so the swap waits for the next frame. */
    public void b(CCScene scene) {
        nextScene = scene;
    }

    public void m() {
        paused = true;
    }

    public void n() {
        paused = false;
    }

    /** A point on the view, in pixels from its top left, in the game's space with y up. */
    public CGPoint a(org.cocos2d.j.e point) {
        float sx = view != null && view.getWidth() > 0 ? winSize.width / view.getWidth() : 1;
        float sy = view != null && view.getHeight() > 0 ? winSize.height / view.getHeight() : 1;
        return new CGPoint(point.a * sx, winSize.height - point.b * sy);
    }

    public void b(boolean flag) {
        displayFlagB = flag;
    }

    public void a(boolean flag) {
        displayFlagA = flag;
    }

    /** Ends the loop and the running scene. */
    public void i() {
        handler.removeCallbacks(frame);
        if (runningScene != null) runningScene.onExit();
        runningScene = null;
        nextScene = null;
    }

    /** The Activity paused: no frames until l(). */
    public void k() {
        handler.removeCallbacks(frame);
    }

    public void l() {
        if (runningScene != null || nextScene != null) startLoop();
    }

    protected void startLoop() {
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, intervalMillis);
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        handler.postDelayed(frame, intervalMillis);
        if (nextScene != null) {
            CCScene old = runningScene;
            runningScene = nextScene;
            nextScene = null;
            if (old != null) old.onExit();
            runningScene.onEnter();
        }
        if (!paused && runningScene != null) runningScene.step(dt);
    }
}
