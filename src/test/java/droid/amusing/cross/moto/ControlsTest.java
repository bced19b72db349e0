/*
 * Drives the three control modes stored under motor_conftrol (0 tilt, 1 analog strip, 2 lean
 * buttons) with synthetic touches and sensor events. Results are read through Settings.callback,
 * GameLayer's static tiltAngle and orientationFlag, and the rider's middle sprite frame. Touches
 * use 800x480 screen pixels through Harness.touch, so x 700 or more is the right side and x 50 or
 * 100 the left. Android's y grows downward.
 */
package droid.amusing.cross.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.controls.ControlType;
import droid.amusing.cross.moto.layers.GameLayer;

public class ControlsTest extends Harness {
    private static boolean pressed(ControlType control) {
        // Asks the game's input callback whether a control is held at this moment.
        return Settings.callback.isPressed(control);
    }

    private void assertLean(String frame) {
        // Passes only when the middle sprite displays the very object that m.a().a returns for
        // this name, not an equal copy.
        assertSame(org.cocos2d.e.m.a().a(frame), ((org.cocos2d.e.i) field(game.rider, "middleSprite")).getDisplayFrame());
    }

    private void roll(ShadowSensorManager sensors, Sensor sensor, float degrees) {
        // Orientation readings are azimuth, pitch and roll, and only the third value, roll, is
        // set.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] { 0, 0, degrees }).build());
    }

    @Test
    public void tiltModeLeansByRollAfterTheFirstLandingAndThrottlesOnTheRight() {
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added to the shadow manager before play starts the level.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(orientation);
        play(0);
        roll(sensors, orientation, -10);
        // Before the bike has first landed, a roll of -10 leaves tiltAngle at 0.
        assertEquals(0, GameLayer.tiltAngle);
        landRearTire();
        roll(sensors, orientation, -10);
        // After landing, -10 gives 3, -13 also gives 3, 3 gives 0 and 40 gives -9. The angle
        // therefore moves in fixed steps and is capped, rather than following roll in proportion.
        assertEquals(3, GameLayer.tiltAngle);
        frames(300);
        // Three hundred ms at a tiltAngle of 3 turn the bike at about -0.75 rad/s and show the
        // third forward-lean frame.
        assertEquals(-0.75f, bike.getBody().getAngularVelocity(), 0.05);
        assertLean("rider_front_3.png");
        roll(sensors, orientation, -13);
        assertEquals(3, GameLayer.tiltAngle);
        roll(sensors, orientation, 3);
        assertEquals(0, GameLayer.tiltAngle);
        roll(sensors, orientation, 40);
        assertEquals(-9, GameLayer.tiltAngle);

        // Child 5 is ControlLayer in the order GameTest checks, and its first child is the help
        // that fades out.
        CCNode help = child(child(scene, 5), 0);
        touch(MotionEvent.ACTION_DOWN, 0, 700, 240);
        assertTrue(pressed(ControlType.SpeedUp));
        frames(1100);
        assertEquals(0, help.getOpacity());
        // A second finger on the left, while the first holds throttle, does not brake. Lifting it
        // leaves the throttle held.
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, 700, 240, 100, 240);
        assertFalse(pressed(ControlType.Brake));
        touch(MotionEvent.ACTION_POINTER_UP, 1, 700, 240, 100, 240);
        assertTrue(pressed(ControlType.SpeedUp));
        touch(MotionEvent.ACTION_UP, 0, 700, 240);
        assertFalse(pressed(ControlType.SpeedUp));
        // A left touch on its own brakes.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 240);
        assertTrue(pressed(ControlType.Brake));
    }

    @Test
    public void analogModeStepsByWholeBlocksAndLeftColumnThrottlesOrBrakes() {
        play(1);
        touch(MotionEvent.ACTION_DOWN, 0, 760, 240);
        touch(MotionEvent.ACTION_MOVE, 0, 760, 185);
        // The strip maps absolute y to whole steps: 185 gives 2, 440 gives -9, 210 gives 0 and 100
        // gives 7. Smaller y gives a larger value.
        assertEquals(2, GameLayer.orientationFlag);
        touch(MotionEvent.ACTION_MOVE, 0, 760, 440);
        assertEquals(-9, GameLayer.orientationFlag);
        touch(MotionEvent.ACTION_MOVE, 0, 760, 210);
        assertEquals(0, GameLayer.orientationFlag);
        touch(MotionEvent.ACTION_MOVE, 0, 760, 100);
        assertEquals(7, GameLayer.orientationFlag);
        // Six hundred ms at each position let the lean frame settle before the next check.
        frames(600);
        touch(MotionEvent.ACTION_MOVE, 0, 760, 180);
        frames(600);
        assertLean("rider_front_3.png");
        touch(MotionEvent.ACTION_MOVE, 0, 760, 440);
        // At y 440 the first of the strip's upBlocks is hidden. The array is read by reflection
        // through primaryController.
        assertFalse(((org.cocos2d.e.i[]) field(field(child(scene, 5), "primaryController"), "upBlocks"))[0].isVisible());
        frames(30);
        // Thirty ms after a big change the frame has moved one step only: front 3 to front 2 here,
        // and back 5 to back 4 below.
        assertLean("rider_front_2.png");
        frames(600);
        touch(MotionEvent.ACTION_MOVE, 0, 760, 340);
        frames(600);
        assertLean("rider_back_5.png");
        touch(MotionEvent.ACTION_MOVE, 0, 760, 100);
        frames(30);
        assertLean("rider_back_4.png");
        // A second finger tapping the left column leaves the strip's value alone. Lifting the
        // strip's own finger resets it to 0.
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, 760, 100, 50, 100);
        touch(MotionEvent.ACTION_POINTER_UP, 1, 760, 100, 50, 100);
        assertEquals(7, GameLayer.orientationFlag);
        touch(MotionEvent.ACTION_UP, 0, 760, 100);
        assertEquals(0, GameLayer.orientationFlag);
        // Going down at y 100 gives 7 again without any travel, so the value depends on where the
        // finger is, not how far it moved.
        touch(MotionEvent.ACTION_DOWN, 0, 760, 100);
        touch(MotionEvent.ACTION_MOVE, 0, 760, 100);
        assertEquals(7, GameLayer.orientationFlag);
        touch(MotionEvent.ACTION_UP, 0, 760, 100);

        // In analog mode the left column throttles at y 100 and brakes at y 400. Braking releases
        // the throttle.
        touch(MotionEvent.ACTION_DOWN, 0, 50, 100);
        assertTrue(pressed(ControlType.SpeedUp));
        touch(MotionEvent.ACTION_UP, 0, 50, 100);
        touch(MotionEvent.ACTION_DOWN, 0, 50, 400);
        assertTrue(pressed(ControlType.Brake));
        assertFalse(pressed(ControlType.SpeedUp));
    }

    @Test
    public void leanButtonsKeepTheFirstPressUntilItsOwnFingerLifts() {
        play(2);
        // In button mode the upper right is TiltFore, with a getDegree of 10, and the lower right
        // is TiltBack.
        touch(MotionEvent.ACTION_DOWN, 0, 780, 100);
        assertTrue(pressed(ControlType.TiltFore));
        assertEquals(10, Settings.callback.getDegree(ControlType.TiltFore));
        // A second finger on the other lean button is ignored while the first holds. The first
        // press survives that finger lifting.
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, 780, 100, 780, 400);
        assertFalse(pressed(ControlType.TiltBack));
        touch(MotionEvent.ACTION_POINTER_UP, 1, 780, 100, 780, 400);
        assertTrue(pressed(ControlType.TiltFore));
        // A second finger can throttle alongside a lean, and lifting it ends only the throttle.
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, 780, 100, 50, 100);
        assertTrue(pressed(ControlType.SpeedUp));
        touch(MotionEvent.ACTION_POINTER_UP, 1, 780, 100, 50, 100);
        assertFalse(pressed(ControlType.SpeedUp));
        assertTrue(pressed(ControlType.TiltFore));
        touch(MotionEvent.ACTION_UP, 0, 780, 100);
        assertFalse(pressed(ControlType.TiltFore));
        touch(MotionEvent.ACTION_DOWN, 0, 780, 400);
        assertTrue(pressed(ControlType.TiltBack));
        touch(MotionEvent.ACTION_UP, 0, 780, 400);

        // The lean area is as wide as the drawn rects: 100 scaled by 238 / 200.
        touch(MotionEvent.ACTION_DOWN, 0, 670, 100);
        // 100 times 238 over 200 is 119 pixels, which starts the area at x 681 on an 800-wide
        // screen, so x 670 misses it.
        assertFalse(pressed(ControlType.TiltFore));
        touch(MotionEvent.ACTION_UP, 0, 670, 100);

        // Runs the id-shift case both ways: throttle held first with lean second, then lean first
        // with throttle second.
        liftFirstFingerKeepsSecondPress(50, 780, ControlType.TiltFore);
        liftFirstFingerKeepsSecondPress(780, 50, ControlType.SpeedUp);
    }

    /** When the first finger lifts, the second one keeps its id but moves to index 0. */
    private void liftFirstFingerKeepsSecondPress(float firstX, float secondX, ControlType second) {
        // Ids are 0 and 1 while both fingers are down. After the first lifts, only id 1 remains.
        int[] both = { 0, 1 }, last = { 1 };
        touch(MotionEvent.ACTION_DOWN, 0, firstX, 100);
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, both, firstX, 100, secondX, 100);
        // POINTER_UP at index 0 lifts the first finger. The second finger's control must stay
        // pressed, so controls have to follow pointer ids rather than indices.
        touch(MotionEvent.ACTION_POINTER_UP, 0, both, firstX, 100, secondX, 100);
        assertTrue(pressed(second));
        // The remaining finger, id 1 now at index 0, ends with ACTION_UP and must release its
        // control.
        touch(MotionEvent.ACTION_UP, 0, last, secondX, 100);
        assertFalse(pressed(second));
    }
}
