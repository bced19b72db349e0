/*
 * Wraps the node graph read from stickshowland.ccb in a new scene at z order 1; the three mode
 * constants hold 1, 2 and 3.
 */
package droid.amusing.cross.moto.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class LandScene {
	public static int modeOne = 1;

	public static int modeTwo = 2;

	public static int modeThree = 3;

	public static CCScene create() {
		CCScene scene = CCScene.node_2();
		scene.addChild(CCBReader.nodeGraphFromFile("stickshowland.ccb"), 1);

		return scene;
	}
}
