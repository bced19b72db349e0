/*
 * Base for the input controllers. Subclasses call press and release from their touch handlers, and
 * the game reads the held control through isPressed and getDegree.
 */
package droid.amusing.cross.moto.controls;

import android.view.MotionEvent;

import droid.amusing.cross.moto.common.Logger;

import org.cocos2d.layers.CCLayer;

public abstract class BaseController {
	private ControlType pressedControl;
	private int pressedDegree;
    protected CCLayer layer;

    public BaseController(CCLayer layer) {
        this.layer = layer;
    }

    public CCLayer getLayer(){
        return layer;
    }
	
	public void onTilt(float x, float y, float z) {};

	/**
	 * Only the first press is recorded; later ones are ignored until release clears the control.
	 */
	protected void press(ControlType action, int degree) {
		if (pressedControl == null) {
			Logger.log("GameController", "onControlPress. action=" + action
					+ ", degree=" + degree);

			pressedControl = action;
			pressedDegree = degree;
		}
	}
	
	public boolean onTouchBegan(MotionEvent event) {
		return false;
	}
	
	public boolean isPressed(ControlType action) {
		return action.equals(pressedControl);
	}
	
	/**
	 * This returns the held degree whatever control is asked for; while ButtonController holds
	 * SpeedUp, every control reports 10.
	 */
	public int getDegree(ControlType action) {
		return pressedDegree;
	};
	
	protected void release() {
		Logger.log("GameController", "onControlRelease.");

		pressedControl = null;
	    pressedDegree = 0;
	}
	
	public boolean onTouchMoved(MotionEvent event) {
		return false;
	}
	
	public boolean onTouchEnded(MotionEvent event) {
		return false;
	}
}
