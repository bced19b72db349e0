// Stand-in for the cocos2d engine's delay action (not the real engine).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCAction {
    protected final float duration;
    protected float elapsed;

    protected CCDelayTime(float duration) {
        this.duration = duration;
    }

    public static CCDelayTime action(float duration) {
        return new CCDelayTime(duration);
    }

    public static CCDelayTime action_3(float duration) {
        return new CCDelayTime(duration);
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }
}
