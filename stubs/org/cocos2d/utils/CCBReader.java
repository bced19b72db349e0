// Stand-in for the engine's .ccb scene reader (not the real engine): the .ccb scenes are engine
// scenes, not part of this project, so it gives an empty scene or node.
package org.cocos2d.utils;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;

public class CCBReader {
    public static CCScene sceneWithNodeGraphFromFile(String file) {
        return CCScene.node_2();
    }

    public static CCNode nodeGraphFromFile(String file) {
        return new CCNode();
    }
}
