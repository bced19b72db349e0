/*
 * Checks the Activity's start-up, pause and destroy lifecycle, banner placement per scene and
 * back-key dialog under Robolectric. Harness builds the Activity before each test and advances the
 * main looper. The banner is judged through adContainer's RelativeLayout rules: rule returns the
 * value stored for a verb, and any non-zero value means that rule is set.
 */
package droid.amusing.cross.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import droid.amsing.cross.moto.R;
import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.managers.PrefsManager;
import droid.amusing.cross.moto.managers.StageManager;

public class ActivityTest extends Harness {
    /**
     * Only the schedule added in the pause test increments this, so it counts frames run after
     * that point.
     */
    private int frameCount;

    private int rule(int verb) {
        return ((RelativeLayout.LayoutParams) activity.adContainer.getLayoutParams()).getRules()[verb];
    }

    private boolean adReceiverRegistered() {
        // Scans every receiver registered on the application for an AdVisibilityReceiver. Start-up
        // must add one and destroy must remove it.
        return shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof AdVisibilityReceiver);
    }

    @Test
    public void startRunsTheMenuWithTheBannerAtTheBottom() {
        frames(100);
        assertNotNull(running());
        // At the expected 800x480 director size, Settings.scaleX is 1 and smallScreen is false.
        assertEquals(800, CCDirector.sharedDirector().f().width, 0);
        assertEquals(480, CCDirector.sharedDirector().f().height, 0);
        assertEquals(1, Settings.scaleX, 0.001);
        assertFalse(Settings.smallScreen);
        assertTrue(activity.adContainer.isShown());
        assertTrue(rule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
        // A top of 430 against the 480 height checked above leaves 50 pixels for the
        // bottom-aligned banner.
        assertEquals(430, activity.adContainer.getTop());
        // A quick round trip shows preferences already work once setup has run.
        PrefsManager.getInstance().putValue("k", 1);
        assertEquals(1, PrefsManager.getInstance().getValue("k", 0));
        assertTrue(adReceiverRegistered());
    }

    @Test
    public void pauseStopsTheFramesAndDestroyEndsTheDirector() {
        frames(100);
        // Counting starts only after the first 100 ms, so the paused span below must add nothing.
        running().schedule(delta -> frameCount++);
        controller.pause();
        frames(500);
        assertEquals(0, frameCount);
        controller.resume();
        frames(500);
        // More than 25 frames in 500 ms, that is above 50 per second, shows the loop resumed at
        // speed.
        assertTrue(frameCount > 25);
        // Running the full teardown chain must leave no running scene and no banner receiver.
        controller.pause().stop().destroy();
        assertNull(running());
        assertFalse(adReceiverRegistered());
    }

    @Test
    public void eachSceneLoadPlacesTheBanner() {
        frames(100);
        // Scene 3 hides the banner, scene 5 shows it at top centre and scene 0 returns it to
        // bottom left. Each load needs 50 ms of frames before the change shows.
        StageManager.getInstance().loadScene(3);
        frames(50);
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        StageManager.getInstance().loadScene(5);
        frames(50);
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertTrue(rule(RelativeLayout.ALIGN_PARENT_TOP) != 0);
        assertTrue(rule(RelativeLayout.CENTER_HORIZONTAL) != 0);
        CCScene before = running();
        StageManager.getInstance().loadScene(0);
        frames(50);
        // Loading scene 0 must build a new scene rather than keep the old one.
        assertNotSame(before, running());
        assertTrue(rule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
        assertTrue(rule(RelativeLayout.ALIGN_PARENT_LEFT) != 0);
    }

    private Dialog pressBack() {
        // Both key down and key up are sent, as a real press would be. The Activity must stay open
        // with the Confirm dialog showing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        // getLatestDialog returns the most recently shown dialog, so each call sees the one this
        // press opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Confirm", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        Dialog dialog = pressBack();
        // Negative closes the dialog and keeps the game running. Positive closes it and finishes
        // the Activity.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog = pressBack();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
