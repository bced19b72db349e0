/*
 * Each step reads the followed sprite's position and multiplies it by layerScale. It then sets the
 * game layer's position so the sprite lands at half of win on both axes. Each axis is then clamped
 * separately, so the edges of the world rect never come inside the view. The create factory only
 * stores the four values for step to read.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.j.f;
import org.cocos2d.j.g;

/**
 * Moves the game layer every frame so the followed sprite, scaled, stays at the window's centre,
 * never showing past the world rect. It runs until the layer's actions are stopped.
 */
public class CameraAction extends CCAction {
	private f worldRect;
	private i followed;
	private float layerScale;
	private GameLayer game;

	private CameraAction(f worldRect, i followed, float layerScale, GameLayer game) {
		this.worldRect = worldRect;
		this.followed = followed;
		this.layerScale = layerScale;
		this.game = game;
	}

	public static CameraAction create(f worldRect, i followed, float layerScale, GameLayer game) {
		return new CameraAction(worldRect, followed, layerScale, game);
	}

	@Override
	public void step(float dt) {
		g win = c.e().f();
		// With win.a 800, a sprite x of 1000 and a scale of 1, x is 400 - 1000 = -600.
		float x = win.a / 2 - followed.getPosition().a * layerScale;
		float y = win.b / 2 - followed.getPosition().b * layerScale;
		game.setPosition(clamp(x, win.a, worldRect.a.a, worldRect.b.a),
				clamp(y, win.b, worldRect.a.b, worldRect.b.b));
	}

	/**
	 * Keeps the world's near edge at or before the window's and its far edge at or past it.
	 */
	private float clamp(float position, float window, float worldStart, float worldLength) {
		// With start 0, length 3000, scale 1 and window 800, farthest is -2200 and the near limit
		// is 0. So -600 stays, -2500 becomes -2200 and 300 becomes 0. If the scaled world is
		// shorter than the window, farthest exceeds the near limit and always wins.
		float farthest = window - (worldStart + worldLength) * layerScale;
		return Math.max(farthest, Math.min(position, -worldStart * layerScale));
	}
}
