// Stand-in for the cocos2d engine's scene (not the real engine): the root node the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    public static CCScene node_2() {
        return new CCScene();
    }
}
