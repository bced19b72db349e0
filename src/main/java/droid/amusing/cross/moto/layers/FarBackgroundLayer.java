/*
 * Draws a far backdrop as a row of repeated tiles that moves at 0.35 of the game layer's
 * horizontal position, so it drifts behind the world. The constructor sizes the row from the
 * game's ground offset and builds it once. onEnter schedules a per-frame callback that repositions
 * the row.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.e.l;
import org.cocos2d.j.e;
import org.cocos2d.layers.CCLayer;

public class FarBackgroundLayer extends CCLayer {
	private float scrollRange;
	private int tileCount;
	private l sheet;
	private GameLayer game;
	
	public FarBackgroundLayer(GameLayer game) {
		this.game = game;
		
		// computeTiles must run first because buildSheet loops on tileCount.
		computeTiles();
		buildSheet();
	}
	
	public static FarBackgroundLayer create(GameLayer game) {
		return new FarBackgroundLayer(game);
	}

	private void computeTiles() {
		scrollRange = game.getGroundOffset();
		// One tile per 800 units, plus one. For example, an offset of 2000 gives (int)2.5 + 1 = 3
		// tiles, at x 0, 800 and 1600.
		tileCount = (int) (scrollRange / 800.f) + 1;
	}
	
	private void buildSheet() {
		sheet = l.spriteSheet("gamebg1.PNG");
		for (int i = 0 ; i < tileCount ; i++) {
			org.cocos2d.e.i tile = org.cocos2d.e.i.b("gamebg1.PNG");

			tile.setAnchorPoint(0.5f, 0);
			tile.setPosition(i * 800.f, 0.f);
			
			sheet.addChild(tile);
		}

		addChild(sheet);
	}
	
	public void ccscheckGamePosition(float deltaTime) {
		e layerPosition = game.getLayerPosition();
		// Follows 35% of the game layer's x and stays at y 0.
		sheet.setPosition(layerPosition.a * 0.35f, 0);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		schedule("ccscheckGamePosition");
	}
}
