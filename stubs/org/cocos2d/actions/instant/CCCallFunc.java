// Stand-in for the cocos2d engine's call action (not the real engine): calls target's public
// no-argument method by name once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
    protected final Object receiver;
    protected final String selector;
    private boolean done;

    protected CCCallFunc(Object receiver, String selector) {
        this.receiver = receiver;
        this.selector = selector;
    }

    public static CCCallFunc action(Object receiver, String selector) {
        return new CCCallFunc(receiver, selector);
    }

    @Override
    public void step(float dt) {
        if (done) return;
        done = true;
        call();
    }

    protected void call() {
        CCNode.perform(receiver, selector, new Class<?>[0]);
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
