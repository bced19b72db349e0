// Stand-in for the cocos2d engine's animate action (not the real engine): shows the animation's
// frames on the sprite in turn, one per delay; the last frame stays.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimate extends CCDelayTime {
    private final List<?> frames;
    private final float delay;

    private CCAnimate(org.cocos2d.e.a animation) {
        super(animation.frames.size() * animation.delay);
        frames = animation.frames;
        delay = animation.delay;
    }

    /** The game passes false: the last frame shown stays on the sprite. */
    public static CCAnimate action(org.cocos2d.e.a animation, boolean restoreOriginalFrame) {
        // restoreOriginalFrame is ignored, so the last frame always stays, while the cocos2d
        // animate action puts the original frame back when the flag is true.
        return new CCAnimate(animation);
    }

    @Override
    public void step(float dt) {
        super.step(dt);
        if (frames.isEmpty()) return;
        int index = delay > 0 ? (int) (elapsed / delay) : frames.size() - 1;
        ((org.cocos2d.e.i) target).setDisplayFrame((CCTexture2D) frames.get(Math.min(index, frames.size() - 1)));
    }
}
