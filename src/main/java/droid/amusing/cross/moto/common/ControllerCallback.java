package droid.amusing.cross.moto.common;

import droid.amusing.cross.moto.controls.ControlType;

/**
 * Lifecycle hooks plus per-control queries for the active input scheme.
 */
public interface ControllerCallback {
	void start();
	
	void pause();
	
	void resume();
	
	void stop();
	
	boolean isPressed(ControlType control);
	
	int getDegree(ControlType control);
}
