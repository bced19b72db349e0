// Stand-in for the cocos2d engine's call action with the node (not the real engine): calls
// target's public method selector(Object) once with the node that runs the action.
package org.cocos2d.actions.instant;

import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCCallFunc {
    private CCCallFuncN(Object receiver, String selector) {
        super(receiver, selector);
    }

    public static CCCallFuncN action(Object receiver, String selector) {
        return new CCCallFuncN(receiver, selector);
    }

    @Override
    protected void call() {
        CCNode.perform(receiver, selector, new Class<?>[] { Object.class }, target);
    }
}
