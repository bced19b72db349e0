/*
 * Held in Settings.callback: game flow commands plus per-ControlType pressed and degree queries.
 */
package droid.amusing.cross.moto.common;

import droid.amusing.cross.moto.controls.ControlType;

public interface ControllerCallback {
	void pause();
	
	void restart();
	
	void complete();
	
	void resume();
	
	boolean isPressed(ControlType control);
	
	int getDegree(ControlType control);
}
