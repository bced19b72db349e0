// Stand-in for the cocos2d engine's sequence action (not the real engine): runs its actions one
// after another; one that finishes hands the rest of the frame to the next.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int index;

    private CCSequence(CCAction[] actions) {
        this.actions = actions;
    }

    public static CCSequence actions(CCAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        actions[0].start(target);
    }

    @Override
    public void step(float dt) {
        while (index < actions.length) {
            actions[index].step(dt);
            dt = 0;
            if (!actions[index].isDone()) return;
            if (++index < actions.length) actions[index].start(target);
        }
    }

    @Override
    public boolean isDone() {
        return index >= actions.length;
    }
}
