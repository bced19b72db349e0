/*
 * Controller whose onTilt override only passes the three axis values on to ControlBase.
 */
package droid.amusing.cross.moto.controls;

import org.cocos2d.layers.CCLayer;

public class TiltController extends ControlBase {
    public TiltController(CCLayer layer) {
        super(layer);
    }

    @Override
    public void onTilt(float x, float y, float z) {
        super.onTilt(x, y, z);
    }
}
