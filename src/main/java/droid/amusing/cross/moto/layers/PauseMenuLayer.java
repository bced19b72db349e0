/*
 * Pause overlay with a background and two buttons, which HudLayer adds after pausing play.
 * Continue removes the overlay and resumes through Settings.callback. Exit loads scene 0 through
 * StageManager. Both handlers play sound 2 and call c.e().n() first.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.d.a;
import org.cocos2d.d.d;
import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.j.e;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.managers.SoundManager;
import droid.amusing.cross.moto.managers.StageManager;

public class PauseMenuLayer extends CCLayer {
	private PauseMenuLayer(GameLayer game) {
		g size = c.e().f();
		
		i background = i.a("pausebg.png", true);
		background.setPosition(size.a / 2f, size.b / 2f);
		addChild(background);
		
		i resume = i.a("continue_1.png", true);
		i resume2 = i.a("continue_2.png", true);
		
		i exit = i.a("exittomenu_1.png", true);
		i exit2 = i.a("exittomenu_2.png", true);
		
		org.cocos2d.d.c continueItem = d.a(resume, resume2, this, "ccstoContinue");
		org.cocos2d.d.c exitItem = d.a(exit, exit2, this, "ccsexitToMenu");
		
		// Continue sits 30 above and exit 67 below the point at half of size.a and size.b, where
		// the background is placed.
		continueItem.setPosition(size.a / 2f, size.b / 2f + 30f);
		exitItem.setPosition(size.a / 2f, size.b / 2f - 67f);
		
		a menu = a.a(continueItem, exitItem);
		menu.setPosition(e.c(0,0));
		menu.setAnchorPoint(0.0f,0.0f);
		
		addChild(menu);
	}

	public static PauseMenuLayer create(GameLayer game) {
		return new PauseMenuLayer(game);
	}
	
	public void ccsexitToMenu(Object caller) {
		SoundManager.getInstance().playSound(2);
		c.e().n();

		// Leaves the overlay in place and does not call Settings.callback.resume.
		StageManager.getInstance().loadScene(0);
	}
	
	public void ccstoContinue(Object caller) {
		SoundManager.getInstance().playSound(2);
		c.e().n();
		
		// Removed with cleanup before the resume call, so the overlay is gone when play continues.
		removeFromParentAndCleanup(true);
		
		Settings.callback.resume();
	}
}
