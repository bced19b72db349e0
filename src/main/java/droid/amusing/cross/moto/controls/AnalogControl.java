/*
 * Draws a central block with bar images above and below it, plus eight hidden blocks stacked on
 * each side, and turns a finger's vertical offset from winSize.b / 2 into a signed step counted in
 * block heights. onTouchMoved feeds that step to setStep, which shows blocks on the matching side
 * and writes GameLayer.orientationFlag; onTouchEnded clears both once the recorded pointer lifts.
 */
package droid.amusing.cross.moto.controls;

import android.view.MotionEvent;

import droid.amusing.cross.moto.layers.GameLayer;

import org.cocos2d.layers.CCLayer;

public class AnalogControl extends ControlBase {

	private org.cocos2d.e.i upBar;
	private org.cocos2d.e.i downBar;
	private org.cocos2d.e.i[] upBlocks;
	private org.cocos2d.e.i[] downBlocks;
	private float blockHeight;
	private org.cocos2d.j.f touchArea;
	/**
	 * Pointer id captured in onTouchMoved for the first pointer inside touchArea, or -1 when no
	 * finger drives the gauge.
	 */
	private int activePointerId;

	public AnalogControl(CCLayer layer) {
		super(layer);
		activePointerId = -1;
		org.cocos2d.j.g winSize = org.cocos2d.e.c.e().f();
		org.cocos2d.e.i analogSprite = org.cocos2d.e.i.b("ui_analog_block.png");
		org.cocos2d.j.g blockSize = analogSprite.getBoundingBox().b;
		analogSprite.setPosition(winSize.a - (blockSize.a / 2), winSize.b / 2);
		analogSprite.setAnchorPoint(1, 0.5f);
		layer.addChild(analogSprite);
		float blockWidth = blockSize.a;
		blockHeight = blockSize.b;
		upBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		upBar.setAnchorPoint(1, 0);
		upBar.setPosition(analogSprite.getPosition().a, analogSprite.getPosition().b + (blockHeight / 2));
		layer.addChild(upBar);
		downBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		downBar.setAnchorPoint(1, 1);
		downBar.setPosition(analogSprite.getPosition().a, analogSprite.getPosition().b - (blockHeight / 2));
		layer.addChild(downBar);
		touchArea = org.cocos2d.j.f.a(winSize.a - blockSize.a - blockWidth, 0 , blockSize.a + blockWidth, winSize.b);
		upBlocks = new org.cocos2d.e.i[8];
		for (int i = 0; i < 8; i++) {
			upBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			upBlocks[i].setAnchorPoint(1, 0);
			upBlocks[i].setPosition(analogSprite.getPosition().a, analogSprite.getPosition().b + (blockHeight * i) + (blockHeight / 2));
			upBlocks[i].setVisible(false);
			layer.addChild(upBlocks[i]);
		}
		downBlocks = new org.cocos2d.e.i[8];
		for (int i = 0; i < 8; i++) {
			downBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			downBlocks[i].setAnchorPoint(1, 1);
			downBlocks[i].setPosition(analogSprite.getPosition().a, analogSprite.getPosition().b - (blockHeight * i) - (blockHeight / 2));
			downBlocks[i].setVisible(false);
			layer.addChild(downBlocks[i]);
		}
	}
	
	/**
	 * Last step applied; it starts at 0, which matches the all-hidden initial state, so a first
	 * step of 0 changes nothing.
	 */
	private int stepIndex;
	
	/**
	 * Positive steps fill upBlocks and zero or negative steps fill downBlocks; moving to the other
	 * side hides the first. Repeating the current step returns early.
	 */
	private void setStep(int step) {
		if (step == stepIndex) return;
		int len = 0;
		org.cocos2d.e.i[] blocks;
		if (step <= 0) {
			blocks = downBlocks;
			len = downBlocks.length;
			if (stepIndex > 0) hideBlocks();
		}
		else {
			blocks = upBlocks;
			len = upBlocks.length;
			if (stepIndex < 0) hideBlocks();
		}
		// Steps -1, 0 and 1 form a dead zone that leaves the flag at 0; larger steps are clamped
		// to -9..9, so step 12 writes 9.
		if (1 >= step && -1 <=step) 
			GameLayer.orientationFlag = 0;
		else
			GameLayer.orientationFlag = Math.max(-9, Math.min(step, 9));
		// Step n shows blocks 0..|n|-1, capped at the eight available: step -3 shows down blocks
		// 0, 1 and 2, step 0 gives -1 and shows none, and step 12 shows all eight.
		int stepLen = Math.abs(step) - 1;
		if (stepLen >= len - 1) stepLen = len - 1;
		for(int i = 0; i < len; i++) {
			blocks[i].setVisible(i <= stepLen); 
		}
		stepIndex = step;
	}
	
	private void hideBlocks() {
		for (int i = 0; i < 8; i++) {
			upBlocks[i].setVisible(false);
			downBlocks[i].setVisible(false);
		}
		GameLayer.orientationFlag = 0;
	}

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		return super.onTouchBegan(event);
	}

	@Override
	public boolean onTouchMoved(MotionEvent event) {
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			float x = event.getX(i);
			float y = event.getY(i);
			org.cocos2d.j.e point = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(x, y));
			x = point.a;
			y = point.b;
			if (touchArea.a(x, y)) {
				activePointerId = event.getPointerId(i);
				// The int cast truncates toward zero, so with blockHeight 20 and a midpoint of
				// 240, y 285 gives 2.25 and step 2, while any y less than one block height from
				// the midpoint gives 0.
				setStep((int)((y - org.cocos2d.e.c.e().f().b / 2)/ blockHeight));
				break;
			}
		}
		return super.onTouchMoved(event);
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		if (activePointerId != -1) {
			int pIndex = event.getActionIndex();
			if (activePointerId == event.getPointerId(pIndex)) {
				hideBlocks();
				activePointerId = -1;
				// Resetting stepIndex keeps setStep from treating the next move as a repeat after
				// hideBlocks has cleared every block.
				stepIndex = 0;
			}
		}
		return super.onTouchEnded(event);
	}
}
