/*
 * Abstract step between BaseController and the layer-drawn controllers that adds nothing of its
 * own.
 */
package droid.amusing.cross.moto.controls;

import org.cocos2d.layers.CCLayer;

public abstract class LayerController extends BaseController {
    public LayerController(CCLayer layer) {
        super(layer);
    }
}
