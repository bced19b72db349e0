// Stand-in for the cocos2d engine's node (not the real engine): a plain node tree with position,
// anchor, scale, rotation, opacity and visibility, scheduled selectors and running actions. Nothing
// is drawn.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.opengl.CCCamera;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCNode {
    private final ArrayList<CCNode> children = new ArrayList<>();
    /** Selector names and UpdateCallbacks, called every frame while the node runs. */
    private final ArrayList<Object> schedules = new ArrayList<>();
    private final ArrayList<CCAction> actions = new ArrayList<>();
    private CCNode parent;
    private CCCamera camera;
    private boolean running;
    private boolean visible = true;
    private float x, y, anchorX, anchorY, rotation;
    private float scaleX = 1, scaleY = 1;
    private int opacity = 255;
    /** The untransformed size; a sprite's is its texture's. */
    protected float width, height;

    /** Children keep their insertion order; z is not used. */
    public void addChild(CCNode child, int z) {
        children.add(child);
        child.parent = this;
        if (running) child.onEnter();
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public List getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    /**
     * Cleanup here clears only this node's own actions and schedules, while the engine's cleanup
     * also stops those of every child.
     */
    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) parent.children.remove(this);
        parent = null;
        if (running) onExit();
        if (cleanup) {
            stopAllActions();
            schedules.clear();
        }
    }

    public void onEnter() {
        running = true;
        for (CCNode child : new ArrayList<>(children)) child.onEnter();
    }

    public void onExit() {
        running = false;
        for (CCNode child : new ArrayList<>(children)) child.onExit();
    }

    public boolean isRunning() {
        return running;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(org.cocos2d.j.e position) {
        setPosition(position.a, position.b);
    }

    public CGPoint getPosition() {
        return new CGPoint(x, y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setAnchorPoint(org.cocos2d.j.e anchor) {
        setAnchorPoint(anchor.a, anchor.b);
    }

    public CGPoint getAnchorPoint() {
        return new CGPoint(anchorX, anchorY);
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public float getScale() {
        return scaleX;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getOpacity() {
        return opacity;
    }

    /** The node's size times its scale, placed by its anchor, in its parent's space. */
    public CGRect getBoundingBox() {
        // Rotation is ignored here, unlike the engine, whose bounding box encloses the rotated
        // node; a 10 by 20 node turned 90 degrees stays 10 wide in this stub.
        float w = width * scaleX, h = height * scaleY;
        return CGRect.make(x - w * anchorX, y - h * anchorY, w, h);
    }

    public CCCamera getCamera() {
        if (camera == null) camera = new CCCamera();
        return camera;
    }

    /** Calls this node's public method name(float) every frame while it runs. */
    public void schedule(String selector) {
        schedules.add(selector);
    }

    public void schedule(UpdateCallback callback) {
        schedules.add(callback);
    }

    public void unschedule(UpdateCallback callback) {
        schedules.remove(callback);
    }

    public void runAction(CCAction action) {
        action.start(this);
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    /**
     * One frame of the director's loop for this running node and its children: scheduled
     * selectors, then actions. What a callback removes is skipped for the rest of the frame.
     */
    public void step(float dt) {
        if (!running) return;
        for (Object s : new ArrayList<>(schedules)) {
            if (!running || !schedules.contains(s)) continue;
            if (s instanceof UpdateCallback) ((UpdateCallback) s).update(dt);
            else perform(this, (String) s, new Class<?>[] { float.class }, dt);
        }
        for (CCAction action : new ArrayList<>(actions)) {
            if (!running || !actions.contains(action)) continue;
            action.step(dt);
            if (action.isDone()) actions.remove(action);
        }
        for (CCNode child : new ArrayList<>(children)) {
            if (child.parent == this) child.step(dt);
        }
    }

    /** Calls target's public method selector(types) by name, as the engine's selectors do. */
    public static void perform(Object target, String selector, Class<?>[] types, Object... args) {
        try {
            target.getClass().getMethod(selector, types).invoke(target, args);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException) throw (RuntimeException) ex.getCause();
            throw new RuntimeException(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }
}
