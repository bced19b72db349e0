/*
 * Draws two scaled copies of digital_rect.png with hint images, just above and just below
 * winSize.b / 2. When a touch begins inside leanArea, it calls press with ControlType.TiltFore for
 * points above that midpoint or TiltBack otherwise, both with 10. onTouchEnded calls release only
 * for the pointer recorded at the press.
 */
package droid.amusing.cross.moto.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

/**
 * Controls little leaning
 */
public class TiltControl extends ControlBase {

	private org.cocos2d.j.f leanArea;
	private int activePointerId;

	public TiltControl(CCLayer layer) {
		super(layer);
		activePointerId = -1;
		org.cocos2d.j.g winSize = org.cocos2d.e.c.e().f();
		org.cocos2d.e.i upSprite = org.cocos2d.e.i.a("digital_rect.png", true);
		upSprite.setAnchorPoint(1, 0);
		upSprite.setPosition(winSize.a, (winSize.b / 2) + 2);
		// Scales each rect to half the height less 2, so with the 2-unit offsets on each side of
		// the midpoint the pair leaves a 4-unit gap.
		float scale = ((winSize.b / 2) - 2) / upSprite.getBoundingBox().b.b;
		upSprite.setScale(scale);
		layer.addChild(upSprite);
		org.cocos2d.e.i downSprite = org.cocos2d.e.i.a("digital_rect.png", true);
		downSprite.setAnchorPoint(1, 1);
		downSprite.setPosition(winSize.a, (winSize.b / 2) - 2);
		downSprite.setScale(scale);
		layer.addChild(downSprite);
		// Read after setScale, so leanArea is built from the bounding box as it stands once the
		// scale is applied.
		float width = upSprite.getBoundingBox().b.a;
		leanArea = org.cocos2d.j.f.a(winSize.a - width , 0 , width, winSize.b);
		org.cocos2d.e.i upArrow = org.cocos2d.e.i.a("holdtoleanforeward.png", true);
		upArrow.setAnchorPoint(upSprite.getAnchorPoint());
		upArrow.setPosition(upSprite.getPosition().a, upSprite.getPosition().b + 30);
		upArrow.setScale(upSprite.getScale());
		layer.addChild(upArrow);
		org.cocos2d.e.i downArrow = org.cocos2d.e.i.a("holdtoleanback.png", true);
		downArrow.setAnchorPoint(downSprite.getAnchorPoint());
		downArrow.setPosition(downSprite.getPosition().a, downSprite.getPosition().b - 30);
		downArrow.setScale(downSprite.getScale());
		layer.addChild(downArrow);
	}
	
	@Override
	public boolean onTouchBegan(MotionEvent event) {
		int pIndex = event.getActionIndex();
		float x = event.getX(pIndex);
		float y = event.getY(pIndex);
		org.cocos2d.j.e point = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(x, y));
		x = point.a;
		y = point.b;
		if (leanArea.a(x, y)) {
			// A point exactly on the midpoint fails the strict comparison and counts as TiltBack.
			if (point.b > org.cocos2d.e.c.e().f().b / 2) {
				press(ControlType.TiltFore, 10);
			}
			else 
			{
				press(ControlType.TiltBack, 10);
			}
			// Stores the pointer id of the finger that pressed, and -1 means no press is active;
			// a finger whose press was ignored does not release.
			if (activePointerId == -1) activePointerId = event.getPointerId(pIndex);
			return true;
		}
		return super.onTouchBegan(event);
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		if (activePointerId != -1) {
			int pIndex = event.getActionIndex();
			if (activePointerId == event.getPointerId(pIndex)) {
				release();
				activePointerId = -1;
				// Returning true here skips the base handler for the finger that releases.
				return true;
			}
		}
		return super.onTouchEnded(event);
	}
}
