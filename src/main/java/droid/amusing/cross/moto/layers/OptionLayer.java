/*
 * Runs the option screen. Each ccs handler first plays sound 2, then either saves a preference and
 * applies it through SoundManager, or loads scene 0. TiltSensorListener pushes values into the
 * preview sprite's rotation. onEnter registers that listener with the accelerometer at game rate
 * and onExit removes it, so readings arrive only while the layer is on stage.
 */
package droid.amusing.cross.moto.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import droid.amusing.cross.moto.managers.PrefsManager;
import droid.amusing.cross.moto.managers.SoundManager;
import droid.amusing.cross.moto.managers.StageManager;

import org.cocos2d.e.c;
import org.cocos2d.e.i;

/**
 * Option screen: control mode, music and sound on or off, and a tilt preview that leans with the
 * accelerometer through TiltSensorListener.
 */
public class OptionLayer extends BaseLayer
{
	// Read and written by TiltSensorListener.
	float y;
	float lastNotifiedY;
	
	private i tiltPreview;
	private TiltSensorListener tiltListener = new TiltSensorListener(this);
	
	public OptionLayer()
	{
		tiltPreview = i.a("middle.png", true);
		tiltPreview.setPosition(c.e().f().a / 2, c.e().f().b / 2);
		addChild(tiltPreview);
	}
	
	/**
	 * Leans the preview in proportion to y; about 9.8 (the device on its side) gives 90 degrees.
	 */
	void onTiltChanged(float y)
	{
		// With the factor 9.2, a y of 5 gives 46 degrees, and negative y leans the preview the
		// other way.
		tiltPreview.setRotation(y * 9.2f);
	}
	
	/**
	 * Steps "motor_conftrol" through 0 tilt, 1 analog strip and 2 lean buttons.
	 */
	public void ccscontrol(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		// An unset mode reads as 0, so the first press stores 1. After 2, the modulo wraps back to
		// 0.
		int mode = (Integer) PrefsManager.getInstance().getValue("motor_conftrol", 0);
		PrefsManager.getInstance().putValue("motor_conftrol", (mode + 1) % 3);
	}
	
	public void ccsmusic(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		Float volume = toggleVolume("musicVolume");
		SoundManager.getInstance().setMusicVolume(volume);
	}
	
	public void ccssound(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		Float volume = toggleVolume("soundVolume");
		SoundManager.getInstance().setSoundVolume(volume);
	}
	
	/**
	 * Switches the saved volume between off (0) and on (0.5).
	 */
	private Float toggleVolume(String key)
	{
		// An unset value reads as 0.5, so the first press turns the volume off. Any saved value
		// above 0, such as 0.2, also turns off, and only 0 turns back on at 0.5.
		Float volume = (Float) PrefsManager.getInstance().getValue(key, 0.5f) > 0 ? 0f : 0.5f;
		PrefsManager.getInstance().putValue(key, volume);
		return volume;
	}
	
	public void ccsback(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		StageManager.getInstance().loadScene(0);
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		SensorManager sensors = getSensorManager();
		// Registration happens on every enter and is undone in onExit. Without the unregister, the
		// sensor service would keep holding the listener and, through it, this layer.
		sensors.registerListener(tiltListener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
		getSensorManager().unregisterListener(tiltListener);
	}
	
	private SensorManager getSensorManager()
	{
		return (SensorManager) c.e().b().getSystemService(Context.SENSOR_SERVICE);
	}
}
