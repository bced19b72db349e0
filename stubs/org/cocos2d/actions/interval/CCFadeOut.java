// Stand-in for the cocos2d engine's fade-out action (not the real engine): opacity from 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCDelayTime {
    private CCFadeOut(float duration) {
        super(duration);
    }

    public static CCFadeOut action(float duration) {
        return new CCFadeOut(duration);
    }

    @Override
    public void step(float dt) {
        super.step(dt);
        target.setOpacity(Math.round(255 * Math.max(0, 1 - elapsed / duration)));
    }
}
