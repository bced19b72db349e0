/*
 * Builds a scene directly from stickshowland.ccb, the same file LandScene wraps by hand.
 */
package droid.amusing.cross.moto.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class ShowLandScene {
	public static CCScene create() {
		return CCBReader.sceneWithNodeGraphFromFile("stickshowland.ccb");
	}
}
