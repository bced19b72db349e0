/*
 * Keeps stage state in static fields behind a lazily created singleton. loadScene shifts
 * currentStage into previousStage, hands the matching scene to org.cocos2d.e.c.e().b and
 * broadcasts an intent carrying a show flag and a gravity. nextLevel advances levelIndex and saves
 * it under the key for stageKeyIndex before loading the next scene.
 */
package droid.amusing.cross.moto.managers;

import android.content.Intent;

import droid.amusing.cross.moto.scenes.GameScene;
import droid.amusing.cross.moto.scenes.HowToPlayScene;
import droid.amusing.cross.moto.scenes.LandScene;
import droid.amusing.cross.moto.scenes.MenuScene;
import droid.amusing.cross.moto.scenes.OptionScene;
import droid.amusing.cross.moto.scenes.ShowLandScene;

public class StageManager {

	public static int currentStage;
	public static int previousStage;
	
	public static int stageKeyIndex = 1;
	
	public static int levelIndex = 1;
	
	private static StageManager instance;
	
	public static StageManager getInstance() {
		if (instance == null) {
			instance = new StageManager();
			currentStage = 0;
			previousStage = 0;
		}
		return instance;
	}
	
	private void recordStagePassed(int level) {
		String stageKey = getStageKey(stageKeyIndex);
		// The saved level only rises: with 3 stored, level 5 writes 5 and level 2 writes nothing;
		// a missing key reads as 1.
		int savedLevel = (Integer)PrefsManager.getInstance().getValue(stageKey, 1);
		if (savedLevel < level) PrefsManager.getInstance().putValue(stageKey, level);
	}
	
	public String getStageKey(int stageIndex) {
		// Indexes other than 1 to 3 fall back to the first stage's key.
		String key = "motor_stagepassed_1";
		switch (stageIndex) {
		case 1:
			key = "motor_stagepassed_1";
			break;
		case 2:
			key = "motor_stagepassed_2";
			break;
		case 3:
			key = "motor_stagepassed_3";
			break;
		}	
		return key;
	}
	
	public void sendAdBroadcast(boolean isShow, String gravity) {
		Intent i = new Intent("com.ebrothers.motox.ads");
		if (isShow) {
			i.putExtra("isShow", "1");
		}
		else {
			i.putExtra("isShow", "0");
		}
		i.putExtra("gravity", gravity);
		org.cocos2d.e.c.e().b().sendBroadcast(i);
	}

	public void nextLevel() {
		// From level 4 this saves 5 and loads code 2; at 9 it saves 9 again and loads code 5
		// instead of advancing.
		if (levelIndex < 9) {
			levelIndex++;
			recordStagePassed(levelIndex);
			loadScene(2);
		}
		else {
			recordStagePassed(levelIndex);
			loadScene(5);
		}
	}
	
	public void loadScene(int stageCode) {
		previousStage = currentStage;
		currentStage = stageCode;
		// Codes outside 0 to 5 still update both stage fields but load no scene and send no
		// broadcast.
		switch (currentStage) {
		case 0:
			org.cocos2d.e.c.e().b(MenuScene.create());
			sendAdBroadcast(true, "1");
			break;
		case 1:
			org.cocos2d.e.c.e().b(LandScene.create());
			sendAdBroadcast(true, "0");
			break;
		case 2:
			org.cocos2d.e.c.e().b(GameScene.create());
			sendAdBroadcast(true, "0");
			break;
		case 3:
			org.cocos2d.e.c.e().b(HowToPlayScene.create());
			sendAdBroadcast(false, "1");
			break;
		case 4:
			org.cocos2d.e.c.e().b(OptionScene.create());
			sendAdBroadcast(false, "0");
			break;
		case 5:
			org.cocos2d.e.c.e().b(ShowLandScene.create());
			sendAdBroadcast(true, "0");
			break;
		}
	}
	
	public void restartLevel() {
		loadScene(2);
	}
}
