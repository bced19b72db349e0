/*
 * Draws a vertical gauge at the left edge: a centre block with bar images, eight hidden blocks
 * above it and eight below it. onTouchMoved takes the first pointer that passes hitArea.a and
 * turns its distance from the vertical centre into a signed degree for setBarDegree. onTouchEnded
 * clears the gauge when that pointer lifts.
 */
package droid.amusing.cross.moto.controls;

import android.view.MotionEvent;

import droid.amusing.cross.moto.common.Logger;
import droid.amusing.cross.moto.common.Settings;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class AnalogThrottleController extends LayerController {
    private CCSprite barUp, barDown;

    private CCSprite[] upBlocks, downBlocks;
    private float blockHeight;

    /**
     * Signed number of blocks last shown, or 0 when none; setBarDegree returns early when asked
     * for this value again.
     */
    private int currentDegree;
    private CGRect hitArea;
    private int activePointerId = -1;
	public AnalogThrottleController(CCLayer layer) {
        super(layer);
        CGSize size = CCDirector.sharedDirector().f();
        CCSprite block = CCSprite.sprite("ui_analog_block.png");
        CGSize blockSize = block.getBoundingBox().size;
        block.setPosition(blockSize.width / 2, size.height / 2);
        block.setAnchorPoint(0, 0.5f);
        layer.addChild(block);
        float width = blockSize.width;
        blockHeight = blockSize.height;

        barUp = CCSprite.sprite("ui_howto_bars.png");
        barUp.setAnchorPoint(0, 0);
        barUp.setPosition(block.getPosition().x, block.getPosition().y + blockHeight / 2);
        layer.addChild(barUp);

        barDown = CCSprite.sprite("ui_howto_bars.png");
        barDown.setAnchorPoint(0, 1);
        barDown.setPosition(block.getPosition().x, block.getPosition().y - blockHeight / 2);
        layer.addChild(barDown);

        // The area spans twice the block width from the left edge, over the full height, so it
        // covers the centre block drawn from x = width / 2.
        hitArea = CGRect.make(0, 0, blockSize.width + width, size.height);

        upBlocks = new CCSprite[8];
        for (int i = 0; i < 8; i++) {
            upBlocks[i] = CCSprite.sprite("ui_analog_block.png");
            upBlocks[i].setAnchorPoint(0, 0);
            // Block i sits i block heights above the centre block's top edge; with 20-unit blocks,
            // block 0 starts 10 above the centre and block 7 starts 150 above.
            upBlocks[i].setPosition(block.getPosition().x, block.getPosition().y + blockHeight * i + blockHeight / 2);
            upBlocks[i].setVisible(false);
            layer.addChild(upBlocks[i]);
        }

        downBlocks = new CCSprite[8];
        for (int i = 0; i < 8; i++) {
            downBlocks[i] = CCSprite.sprite("ui_analog_block.png");
            downBlocks[i].setAnchorPoint(0, 1);
            downBlocks[i].setPosition(block.getPosition().x, block.getPosition().y - blockHeight * i - blockHeight / 2);
            downBlocks[i].setVisible(false);
            layer.addChild(downBlocks[i]);
        }
	}

    private void setBarDegree(int degree) {
        if (degree == currentDegree) {
            return;
        }

        CCSprite[] blocks;

        // Positive degrees use the lower blocks, and zero or negative ones use the upper blocks.
        // Switching sides first hides everything so the other column does not stay lit.
        if (degree > 0) {
            blocks = downBlocks;
            if (currentDegree < 0) {
                hideBlocks();
            }
        } else {
            blocks = upBlocks;
            if (currentDegree > 0) {
                hideBlocks();
            }
        }

        // Degree d shows d blocks, capped at eight: 3 lights indices 0 to 2, 12 clamps to index 7,
        // and 0 gives -1, so no upper block is shown.
        int absDegree = Math.abs(degree) - 1;

        if (absDegree >= (blocks.length - 1)) {
            absDegree = (blocks.length - 1);
        }

        Logger.log("GasBrakeAnalogController", "setControlBarDegree. absDegree=" + absDegree);

        for (int i = 0; i < blocks.length; i++) {
            blocks[i].setVisible(i <= absDegree);
        }

        currentDegree = degree;
    }

    private void hideBlocks() {
        for (int i = 0; i < 8; i++) {
            upBlocks[i].setVisible(false);
            downBlocks[i].setVisible(false);
        }
    }

    @Override
    public boolean onTouchBegan(MotionEvent event) {

        return super.onTouchBegan(event);
    }

    @Override
    public boolean onTouchMoved(MotionEvent event) {
        Logger.log("GasBrakeAnalogController", "onTouchesMoved.");
        final int pointers = event.getPointerCount();
        for (int i = 0; i < pointers; i++) {
            float x = event.getX(i) * Settings.scaleX;
            float y = event.getY(i) * Settings.scaleY;
            if (hitArea.a(x, y)) {
                activePointerId = event.getPointerId(i);
                // The cast truncates toward zero. If the height is 480 and blocks are 20 units, y
                // = 100 gives (240 - 100) / 20 = 7, while y = 230 gives 0.5, which becomes 0.
                setBarDegree((int)((CCDirector.sharedDirector().f().height / 2 - y) / blockHeight));
                break;
            }
        }

        return super.onTouchMoved(event);
    }

    @Override
    public boolean onTouchEnded(MotionEvent event) {
        if (activePointerId != -1) {
            // getActionIndex gives the pointer that went up, so lifting another finger leaves the
            // gauge as it is.
            int pointerIndex = event.getActionIndex();
            if (activePointerId == event.getPointerId(pointerIndex)) {
                hideBlocks();
                activePointerId = -1;
                // Resetting to 0 stops setBarDegree's early return from skipping the next degree
                // that equals the old one, which would leave the blocks hidden.
                currentDegree = 0;
            }
        }

        return super.onTouchEnded(event);
    }
}
