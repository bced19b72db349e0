// Stand-in for the cocos2d engine's menu (not the real engine): a touch-enabled layer of items; a
// touch that begins on a visible item selects it and, when it ends on that item, calls its
// selector.
package org.cocos2d.d;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

public class a extends CCLayer {
    private c selectedItem;

    public static a a(c... items) {
        a menu = new a();
        for (c item : items) menu.addChild(item);
        menu.setIsTouchEnabled(true);
        return menu;
    }

    /** Takes the touch when it begins on a visible item; the point is in the game's space. */
    public boolean touchBegan(org.cocos2d.j.e point) {
        selectedItem = itemAt(point);
        if (selectedItem != null) selectedItem.setSelected(true);
        return selectedItem != null;
    }

    public void touchEnded(org.cocos2d.j.e point) {
        c item = selectedItem;
        selectedItem = null;
        if (item == null) return;
        item.setSelected(false);
        if (itemAt(point) == item) item.activate();
    }

    private c itemAt(org.cocos2d.j.e point) {
        float x = point.a, y = point.b;
        for (CCNode node = this; node != null; node = node.getParent()) {
            if (!node.isVisible()) return null;
            x -= node.getPosition().a;
            y -= node.getPosition().b;
        }
        for (Object child : getChildren()) {
            if (child instanceof c && ((c) child).isVisible() && ((c) child).getBoundingBox().a(x, y)) {
                return (c) child;
            }
        }
        return null;
    }
}
