/*
 * Builds a layer holding one background sprite, anchored at its bottom-left corner at the origin
 * and stretched on each axis to match size.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

/**
 * The game scene's static back layer: one sprite filling the window.
 */
public class BackgroundLayer extends CCLayer {
	private BackgroundLayer() {
		g size = c.e().f();
		i background = i.b("gamebg.png");
		background.setAnchorPoint(0, 0);
		background.setPosition(0, 0);
		// Each scale factor is size's measure over the box's matching measure. For example, 800
		// over 400 gives 2, which doubles that axis.
		background.setScaleX(size.a / background.getBoundingBox().b.a);
		background.setScaleY(size.b / background.getBoundingBox().b.b);
		addChild(background);
	}

	public static BackgroundLayer create() {
		return new BackgroundLayer();
	}
}
