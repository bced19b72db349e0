package droid.amusing.cross.moto.controls;

import org.cocos2d.layers.CCLayer;

/**
 * Base class for all controlling systems
 */
public abstract class ControlBase extends BaseController{	
	/**
	 * Adds nothing beyond passing the layer to BaseController.
	 */
	public ControlBase(CCLayer layer) {
		super(layer);
	}
}
