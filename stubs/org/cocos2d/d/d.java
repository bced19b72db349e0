// Stand-in for the cocos2d engine's sprite menu item (not the real engine).
package org.cocos2d.d;

public class d extends c {
    private d(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
        super(normal, selected, target, selector);
    }

    public static c a(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
        return new d(normal, selected, target, selector);
    }
}
