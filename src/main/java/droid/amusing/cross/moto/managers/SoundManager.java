/*
 * Singleton mapping integer sound codes to raw resource ids in a static HashMap that the private
 * constructor fills. init reads musicVolume and soundVolume through PrefsManager, each defaulting
 * to 0.5, and passes them and the mapped resources to org.cocos2d.h.a.a(). playSound and
 * playSoundLooped look a code up and pass its resource id to that object.
 */
package droid.amusing.cross.moto.managers;

import android.content.Context;

import droid.amsing.cross.moto.R;
import droid.amusing.cross.moto.common.Logger;

import java.util.HashMap;

public class SoundManager {
	
	private static SoundManager instance;

	public static HashMap soundIds;
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}
	
	private SoundManager() {
		soundIds = new HashMap();
		
		// sound code -> raw resource id
		soundIds.put(1, R.raw.bike_brake_1);
		soundIds.put(2, R.raw.click1);
		soundIds.put(3, R.raw.constant_speed1_2);
		soundIds.put(0, R.raw.menu_music);
		soundIds.put(6, R.raw.pain_3);
		soundIds.put(4, R.raw.pain_1);
		soundIds.put(5, R.raw.pain_2);
		soundIds.put(7, R.raw.body_fall_1);
		soundIds.put(8, R.raw.body_fall_2);
		soundIds.put(9, R.raw.body_fall_3);
		soundIds.put(10, R.raw.bones_break_2);
		soundIds.put(11, R.raw.bike_crash_1);
		soundIds.put(12, R.raw.bike_crash_2);
		soundIds.put(13, R.raw.idle);
	}
	
	private void loadVolumes(Context context) {
		// The casts rely on getValue returning a Float when given a Float default, and on
		// PrefsManager.init having run first.
		Float musVolume = (Float) PrefsManager.getInstance().getValue("musicVolume", 0.5f);
		Float sndVolume = (Float) PrefsManager.getInstance().getValue("soundVolume", 0.5f);
		org.cocos2d.h.a soundEngine = org.cocos2d.h.a.a();
		soundEngine.b(musVolume);
		soundEngine.a(sndVolume);
		// Runs over codes 1 to size()-1, which covers 1..13 for the fourteen contiguous keys and
		// leaves code 0 out; a key outside that run would be skipped.
		for(int i = 1; i < soundIds.size(); i++) {
			org.cocos2d.h.a.a().a(context, (Integer) soundIds.get(i));
		}
	}
	
	public void playSound(int soundCode) {
		try {
			// The int code is autoboxed to Integer, matching the boxed keys put by the
			// constructor; unknown codes only log.
			if (soundIds.containsKey(soundCode)) {
				int sound = (Integer) soundIds.get(soundCode);
				org.cocos2d.h.a.a().b(org.cocos2d.e.c.e().b(), sound);
			}
			else {
				Logger.logDebug("game", "sound source null");
			}
		} catch (Exception e) {
			Logger.logError("SoundManager", e);
		}
	}
	
	public void playSoundLooped(int soundCode, boolean loop) {
		if (soundIds.containsKey(soundCode)) {
			org.cocos2d.h.a.a().a(org.cocos2d.e.c.e().b(), (Integer) soundIds.get(soundCode), loop);
		}
		else {
			Logger.logDebug("game", "sound source null");
		}
	}
	
	public void init(Context context) {
		loadVolumes(context);
	}
	
	public void setSoundVolume(Float value) {
		org.cocos2d.h.a.a().a(value);
	}
	
	public void pauseAll() {
		org.cocos2d.h.a.a().b();
	}
	
	public void setMusicVolume(Float value) {
		org.cocos2d.h.a.a().b(value);
	}

	public void resumeAll() {
		org.cocos2d.h.a.a().c();
	}
}
