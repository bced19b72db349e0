// Stand-in for the cocos2d engine's menu item (not the real engine): shows its normal sprite, or
// its selected one while pressed, and calls target's selector(Object) with itself when activated.
package org.cocos2d.d;

import org.cocos2d.nodes.CCNode;

public class c extends CCNode {
    private final org.cocos2d.e.i normal;
    private final org.cocos2d.e.i selected;
    private final Object target;
    private final String selector;

    protected c(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
        this.normal = normal;
        this.selected = selected;
        this.target = target;
        this.selector = selector;
        width = normal.getBoundingBox().size.width;
        height = normal.getBoundingBox().size.height;
        setAnchorPoint(0.5f, 0.5f);
        normal.setAnchorPoint(0, 0);
        normal.setPosition(0, 0);
        selected.setAnchorPoint(0, 0);
        selected.setPosition(0, 0);
        addChild(normal);
        addChild(selected);
        setSelected(false);
    }

    void setSelected(boolean pressed) {
        normal.setVisible(!pressed);
        selected.setVisible(pressed);
    }

    void activate() {
        CCNode.perform(target, selector, new Class<?>[] { Object.class }, this);
    }
}
