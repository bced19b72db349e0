/*
 * Base for the game's layers: update, onEnter and onExit are empty defaults, and both input
 * queries forward to Settings.callback, which must be set before either runs.
 */
package droid.amusing.cross.moto.bike;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.controls.ControlType;

import org.cocos2d.e.i;

public abstract class BaseLayer extends i
{
	public void update(float delta)
	{
	}
	
	protected boolean isActionActive(ControlType buttonType)
	{
		return Settings.callback.isPressed(buttonType);
	}
	
	protected int getActionState(ControlType buttonType)
	{
		return Settings.callback.getDegree(buttonType);
	}
	
	@Override
	public void onEnter()
	{
	}
	
	@Override
	public void onExit()
	{
	}
}
