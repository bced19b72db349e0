/*
 * Draws a near backdrop as a row of repeated tiles that moves one-to-one with the game layer,
 * shifted up by 0.11 of c.e().f().b. The constructor sizes and builds the row once from the game's
 * ground offset. onEnter schedules a per-frame callback that repositions it.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.e.c;
import org.cocos2d.e.l;
import org.cocos2d.j.e;
import org.cocos2d.layers.CCLayer;

public class NearBackgroundLayer extends CCLayer {
	private float scrollRange;
	private int tileCount;
	private l sheet;
	private GameLayer game;
	
	public NearBackgroundLayer(GameLayer game) {
		this.game = game;
		
		computeTiles();
		buildSheet();
	}
	
	public static NearBackgroundLayer create(GameLayer game) {
		return new NearBackgroundLayer(game);
	}

	private void computeTiles() {
		scrollRange = game.getGroundOffset();
		tileCount = (int) (scrollRange / 800.f) + 1;
	}
	
	private void buildSheet() {
		sheet = l.spriteSheet("gamebg2.PNG");
		// Builds one tile more than FarBackgroundLayer. For example, an offset of 2000 gives 3 + 1
		// = 4 tiles, at x 0, 800, 1600 and 2400.
		for (int i = 0 ; i < tileCount + 1 ; i++) {
			org.cocos2d.e.i tile = org.cocos2d.e.i.b("gamebg2.PNG");

			tile.setAnchorPoint(0.5f, 0);
			tile.setPosition(i * 800.f, 0.f);
			
			sheet.addChild(tile);
		}

		addChild(sheet);
	}
	
	public void ccscheckGamePosition(float deltaTime) {
		e layerPosition = game.getLayerPosition();
		// Tracks the game layer's full x and y, unlike the far layer's 0.35 of x, plus a fixed
		// vertical shift.
		sheet.setPosition(layerPosition.a * 1.f, layerPosition.b + (c.e().f().b * 0.11f));
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		schedule("ccscheckGamePosition");
	}
}
