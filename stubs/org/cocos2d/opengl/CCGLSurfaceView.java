// Stand-in for the cocos2d engine's GL view (not the real engine): a plain view that draws nothing
// and hands touches to the running scene. A touch that begins on a visible item of a touch-enabled
// menu belongs to that menu; other touches go to every touch-enabled layer of the scene.
package org.cocos2d.opengl;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCGLSurfaceView extends View {
    /** Pointer id to the menu that took its touch. */
    private final SparseArray<org.cocos2d.d.a> menuTouches = new SparseArray<>();

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene == null) return true;
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        CGPoint point = CCDirector.sharedDirector().a(new CGPoint(event.getX(index), event.getY(index)));
        ArrayList<CCLayer> layers = new ArrayList<>();
        collectTouchLayers(scene, layers);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            for (CCLayer layer : layers) {
                if (layer instanceof org.cocos2d.d.a && ((org.cocos2d.d.a) layer).touchBegan(point)) {
                    menuTouches.put(id, (org.cocos2d.d.a) layer);
                    return true;
                }
            }
        }
        // ACTION_CANCEL counts as an end here, so layers get ccTouchesEnded for it, where the
        // engine calls ccTouchesCancelled.
        boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL;
        org.cocos2d.d.a menu = menuTouches.get(id);
        if (ended && menu != null) {
            menuTouches.remove(id);
            menu.touchEnded(point);
            return true;
        }
        for (CCLayer layer : layers) {
            if (layer instanceof org.cocos2d.d.a) continue;
            if (action == MotionEvent.ACTION_MOVE) layer.ccTouchesMoved(event);
            else if (ended) layer.ccTouchesEnded(event);
            else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                layer.ccTouchesBegan(event);
            }
        }
        return true;
    }

    private static void collectTouchLayers(CCNode node, ArrayList<CCLayer> layers) {
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled() && node.isRunning()) {
            layers.add((CCLayer) node);
        }
        for (Object child : node.getChildren()) collectTouchLayers((CCNode) child, layers);
    }
}
