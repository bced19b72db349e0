// Stand-in for the cocos2d engine's sprite sheet (not the real engine): a plain node whose
// children are the sheet's sprites.
package org.cocos2d.e;

import org.cocos2d.nodes.CCNode;

public class l extends CCNode {
    public static l spriteSheet(String file) {
        return new l();
    }
}
