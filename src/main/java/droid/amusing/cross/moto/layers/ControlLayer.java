/*
 * Builds the player's input layer from a stored preference and merges two controllers behind one
 * query interface. The constructor reads "motor_conftrol" to pick the primary controller and
 * enables accelerometer or touch input to match. It then adds a ButtonController as the secondary.
 * Queries and touch events go to the primary first and reach the secondary only as a fallback.
 */
package droid.amusing.cross.moto.layers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import droid.amusing.cross.moto.controls.AnalogControl;
import droid.amusing.cross.moto.controls.AnalogThrottleController;
import droid.amusing.cross.moto.controls.BaseController;
import droid.amusing.cross.moto.controls.ButtonController;
import droid.amusing.cross.moto.controls.ControlType;
import droid.amusing.cross.moto.controls.TiltControl;
import droid.amusing.cross.moto.controls.TiltController;
import droid.amusing.cross.moto.managers.PrefsManager;

public class ControlLayer extends CCLayer {
	
	/**
	 * Set to 2 in the constructor, which selects the ButtonController branch of the second switch.
	 */
	private int inputMode;
	/**
	 * 0 selects TiltController with the accelerometer; 1 selects AnalogControl and 2 selects
	 * TiltControl, both with touch. The value also gates accelerometer forwarding and sets the
	 * ButtonController flag.
	 */
	private int controlMode;
	
	private BaseController primaryController;
	private BaseController secondaryController;
	
	private ControlLayer() {
		
		inputMode = 2;
		
		// The stored value is cast to Integer, so the preference must hold an integer; 0 is the
		// default passed to getValue.
		controlMode = (Integer) PrefsManager.getInstance().getValue("motor_conftrol", 0);
		
		switch (controlMode) {
			case 0:
				setIsAccelerometerEnabled(true);
				
				primaryController = new TiltController(this);
				break;
				
			case 1:
				setIsTouchEnabled(true);
				
				primaryController = new AnalogControl(this);
				break;
			
			case 2:
				setIsTouchEnabled(true);
				
				primaryController = new TiltControl(this);
				break;
				
			default:
				break;
		}
		
		switch (inputMode) {
			case 1:
				setIsTouchEnabled(true);
				
				secondaryController = new AnalogThrottleController(this);
				break;
				
			case 2:
				setIsTouchEnabled(true);
				
				// The second argument is true only when the primary controller takes accelerometer
				// input (mode 0).
				secondaryController = new ButtonController(this, controlMode == 0);
				break;
				
			default:
				break;
		}
	}
	
	public static ControlLayer create() {
		return new ControlLayer();
	}
	
	/**
	 * True if either controller reports the control as pressed.
	 */
	public boolean isPressed(ControlType type) {
		return primaryController.isPressed(type) || secondaryController.isPressed(type);
	}
	
	/**
	 * When both controllers report the control pressed, the primary wins and its degree is
	 * returned. A result of 0 means neither has it pressed.
	 */
	public int valueFor(ControlType type) {
		if (primaryController.isPressed(type)) return primaryController.getDegree(type);
		else if (secondaryController.isPressed(type)) return secondaryController.getDegree(type);
		return 0;
	}
	
	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		// Tilt readings reach the controller only in mode 0, the only mode that enabled the
		// accelerometer.
		if (controlMode == 0) primaryController.onTilt(accelX, accelY, accelZ);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Only events with action index 0 or 1 are routed. The primary sees each one first, and
		// the secondary gets it only when the primary returns false, so one event never drives
		// both. Returning true keeps the layer receiving touches.
		if (event.getActionIndex() < 2) {
			if (primaryController.onTouchBegan(event)){}
			else secondaryController.onTouchBegan(event);
		}
		
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (event.getActionIndex() < 2) {
			if (primaryController.onTouchEnded(event)){}
			else secondaryController.onTouchEnded(event);
		}
		
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (event.getActionIndex() < 2) {
			if (primaryController.onTouchMoved(event)){}
			else secondaryController.onTouchMoved(event);
		}
		
		return true;
	}
}
