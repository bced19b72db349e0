// Stand-in for the cocos2d engine's base action (not the real engine): started on a node, then
// stepped every frame with the frame time until done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;

    public void start(CCNode target) {
        this.target = target;
    }

    public abstract void step(float dt);

    /** An action that never finishes runs until the node's actions are stopped. */
    public boolean isDone() {
        return false;
    }
}
