/*
 * Touch controller with two layouts. With showHelp it draws a help image and left and right
 * strips, brake on the left and throttle on the right. Without it, it draws throttle and brake
 * rectangles above and below the centre of the left column. Touches in an area press Brake (degree
 * 0) or SpeedUp (degree 10), start the hint fade, and make the first such pointer the owner until
 * it lifts.
 */
package droid.amusing.cross.moto.controls;

import android.view.MotionEvent;

import java.util.List;

import droid.amusing.cross.moto.common.Settings;

import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class ButtonController extends LayerController {
    private CGRect brakeArea, throttleArea;
    private boolean fadeStarted;
    /**
     * Pointer id that owns the current press, or -1 when none.
     */
    private int activePointerId = -1;
    private boolean showHelp;

	public ButtonController(CCLayer layer, boolean showHelp) {
        super(layer);
        this.showHelp = showHelp;

        CGSize size = CCDirector.sharedDirector().f();
        if (this.showHelp) {
            CCSprite help = CCSprite.sprite("help.png", true);
            help.setAnchorPoint(0.5f, 0.5f);
            help.setPosition(size.width / 2, size.height / 2);
            layer.addChild(help);
            CCSprite rectLeft = CCSprite.sprite("digital_rect.png", true);
            rectLeft.setAnchorPoint(0, 0);
            rectLeft.setPosition(0,0);
            // Each strip is stretched to the full height and a quarter of the width, for example
            // 200 of 800 units.
            float scaleY = size.height/rectLeft.getBoundingBox().size.height;
            float scaleX = size.width/4/rectLeft.getBoundingBox().size.width;
            rectLeft.setScaleX(scaleX);
            rectLeft.setScaleY(scaleY);
            layer.addChild(rectLeft);
            CCSprite rectRight = CCSprite.sprite("digital_rect.png", true);
            rectRight.setAnchorPoint(1, 0);
            rectRight.setPosition(size.width,0);
            rectRight.setScaleX(scaleX);
            rectRight.setScaleY(scaleY);
            layer.addChild(rectRight);

            // Both hit areas use the left strip's bounding-box width, one starting at the left
            // edge and one ending at the right edge.
            float width = rectLeft.getBoundingBox().size.width;
            brakeArea = CGRect.make(0, 0, width, size.height);
            throttleArea = CGRect.make(size.width - width, 0, width, size.height);

            CCSprite brakeSprite = CCSprite.sprite("holdtobrake.png", true);
            brakeSprite.setAnchorPoint(0, 0.5f);
            brakeSprite.setScaleX(rectLeft.getScaleX());
            brakeSprite.setScaleY(rectLeft.getScaleY());
            brakeSprite.setPosition(rectLeft.getPosition().x, size.height / 2);
            layer.addChild(brakeSprite);

            CCSprite sprite = CCSprite.sprite("holdforthrottle.png", true);
            sprite.setAnchorPoint(1, 0.5f);
            sprite.setScaleX(rectLeft.getScaleX());
            sprite.setScaleY(rectLeft.getScaleY());
            sprite.setPosition(rectRight.getPosition().x, size.height / 2);
            layer.addChild(sprite);
        } else {
            CCSprite rectUp = CCSprite.sprite("digital_rect.png", true);
            rectUp.setAnchorPoint(0, 0);
            // The two rectangles leave a 4-unit gap around the centre: the upper one starts 2
            // above it and the lower one ends 2 below it.
            rectUp.setPosition(0, size.height / 2 + 2);
            // The uniform scale makes each rectangle half the height minus 2, so 238 units tall
            // when the height is 480.
            float scale = (size.height / 2 - 2) / rectUp.getBoundingBox().size.height;
            rectUp.setScale(scale);
            layer.addChild(rectUp);

            CCSprite rectDown = CCSprite.sprite("digital_rect.png", true);
            rectDown.setAnchorPoint(0, 1);
            rectDown.setPosition(0, size.height / 2 - 2);
            rectDown.setScale(scale);
            layer.addChild(rectDown);

            // In this layout one area covers the whole left column, and onTouchBegan splits it by
            // height into brake and throttle; throttleArea stays null.
            brakeArea = CGRect.make(0, 0, rectUp.getBoundingBox().size.width, size.height);

            CCSprite sprite = CCSprite.sprite("holdforthrottle.png", true);
            sprite.setAnchorPoint(rectUp.getAnchorPoint());
            sprite.setPosition(rectUp.getPosition().x, rectUp.getPosition().y + 30);
            sprite.setScale(rectUp.getScale());
            layer.addChild(sprite);

            CCSprite brake = CCSprite.sprite("holdtobrake.png", true);
            brake.setAnchorPoint(rectDown.getAnchorPoint());
            brake.setPosition(rectDown.getPosition().x, rectDown.getPosition().y - 30);
            brake.setScale(rectDown.getScale());
            layer.addChild(brake);
        }
	}

    /**
     * Runs a one-second fade on every child of the layer, the help image included, and only on
     * this controller's first press.
     */
    private void fadeOutHints() {
        if (!fadeStarted) {
            for (CCNode child : (List<CCNode>) this.getLayer().getChildren()) {
                child.runAction(CCFadeOut.action(1));
            }

            fadeStarted = true;
        }
    }

    @Override
    public boolean onTouchBegan(MotionEvent event) {
        // This is the index of the pointer that went down. Its pointer id is stored and matched in
        // onTouchEnded.
        int pointerIndex = event.getActionIndex();

        // Raw pixels are scaled into the 800x480 touch space the activity set up before the area
        // checks run.
        float x = event.getX(pointerIndex) * Settings.scaleX;
        float y = event.getY(pointerIndex) * Settings.scaleY;
        if (showHelp) {
            if (brakeArea.a(x, y)) {
                press(ControlType.Brake, 0);
                fadeOutHints();
                // A second finger leaves the first pointer as owner; BaseController.press also
                // drops its press while a control is held.
                if (activePointerId == -1) activePointerId = event.getPointerId(pointerIndex);
            } else if (throttleArea.a(x, y)) {
                press(ControlType.SpeedUp, 10);
                fadeOutHints();
                if (activePointerId == -1) activePointerId = event.getPointerId(pointerIndex);
                return true;
            }
        } else {
            if (brakeArea.a(x, y)) {
                // y is the scaled MotionEvent value, so with a height of 480 a touch at y = 300
                // presses Brake and one at y = 100 presses SpeedUp.
                if (y > CCDirector.sharedDirector().f().height / 2) {
                    press(ControlType.Brake, 0);
                    fadeOutHints();
                } else {
                    press(ControlType.SpeedUp, 10);
                    fadeOutHints();
                }

                if (activePointerId == -1) activePointerId = event.getPointerId(pointerIndex);
                return true;
            }
        }

        return super.onTouchBegan(event);
    }

    @Override
    public boolean onTouchEnded(MotionEvent event) {
        if (activePointerId != -1) {
            int pointerIndex = event.getActionIndex();
            // Only the owning pointer's lift releases the control, so lifting a second finger
            // keeps it held.
            if (activePointerId == event.getPointerId(pointerIndex)) {
                release();
                activePointerId = -1;
                return true;
            }
        }
        return super.onTouchEnded(event);
    }
}
