/*
 * Builds the options scene directly from stickoption.ccb through CCBReader.
 */
package droid.amusing.cross.moto.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class OptionScene
{
	public static CCScene create()
	{
		return CCBReader.sceneWithNodeGraphFromFile("stickoption.ccb");
	}
}
