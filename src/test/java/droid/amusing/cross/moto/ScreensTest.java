/*
 * Exercises the menu, how-to-play, option and stage screens by calling their button handlers
 * directly with null senders. Each test then checks scene changes, saved preferences, started
 * intents, dialogs and SoundPool's playback record. A handler's scene load shows only after frames
 * run, and assertScene waits for that. Click counts rely on each button playing click1 once.
 */
package droid.amusing.cross.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import java.util.List;

import org.cocos2d.layers.CCScene;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool.Playback;

import droid.amsing.cross.moto.R;
import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.layers.HplayLayer;
import droid.amusing.cross.moto.layers.MMenuLayer;
import droid.amusing.cross.moto.layers.OptionLayer;
import droid.amusing.cross.moto.managers.PrefsManager;
import droid.amusing.cross.moto.managers.SoundManager;
import droid.amusing.cross.moto.managers.StageManager;
import droid.amusing.cross.moto.scenes.GameScene;

public class ScreensTest extends Harness {
    private static Playback lastPlayed(int resource) {
        // The resource must have been played at least once, or get has no last entry to return.
        List<Playback> playbacks = sounds().getResourcePlaybacks(resource);
        return playbacks.get(playbacks.size() - 1);
    }

    private static int clicks() {
        return sounds().getResourcePlaybacks(R.raw.click1).size();
    }

    private void assertScene(int stage) {
        // The running scene is captured before idling so the check can prove the load built a new
        // one.
        CCScene before = running();
        frames(20);
        assertEquals(stage, StageManager.currentStage);
        assertNotSame(before, running());
    }

    private Intent started() {
        // Each call consumes the next recorded start, pairing calls with starts in order. It
        // returns null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuPlaysMusicSwitchesScenesAndOpensTheMarket() {
        MMenuLayer menu = new MMenuLayer();
        // Building the menu starts its music with loop -1, which SoundPool repeats without end.
        assertEquals(-1, lastPlayed(R.raw.menu_music).loop);
        menu.ccsplay(null);
        // play opens scene 5, how-to-play opens scene 3 and options opens scene 4, with one click
        // each.
        assertScene(5);
        menu.ccshowToPlay(null);
        assertScene(3);
        menu.ccsoptions(null);
        assertScene(4);
        assertEquals(3, clicks());

        menu.ccsmoregame(null);
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Settings.marketSearchUrl, market.getDataString());
        menu.ccsshare(null);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent as EXTRA_INTENT, and its text must contain the
        // app's package id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=droid.amusing.cross.moto"));

        menu.ccsrateing(null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Rate me in market", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        // Declining the rating prompt starts nothing. Accepting it opens marketDetailsUrl.
        prompt.findViewById(R.id.negativeButton).performClick();
        assertFalse(prompt.isShowing());
        assertNull(started());
        menu.ccsrateing(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(Settings.marketDetailsUrl, started().getDataString());
    }

    @Test
    public void howToPlayPagesClickAndCloseToTheMenu() {
        StageManager.getInstance().loadScene(3);
        HplayLayer howTo = new HplayLayer();
        howTo.ccsHplayNextButtom(null);
        howTo.ccsHplaySecondMenuNextButton(null);
        howTo.ccsHplayThreeMenuPreviowsButton(null);
        howTo.ccsHplaySecondMenuPreviowsButton(null);
        // Four page turns give four clicks. Both close and done return to stage 0.
        assertEquals(4, clicks());
        howTo.ccsHplayCloseButton(null);
        assertScene(0);
        // Scene 3 is loaded again so done has a how-to scene to leave.
        StageManager.getInstance().loadScene(3);
        howTo.ccsHplayThreeMenuDoneButton(null);
        assertScene(0);
    }

    @Test
    public void optionsSaveAndApplyControlsAndVolumesWithATiltPreview() {
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        StageManager.getInstance().loadScene(4);
        frames(20);
        // A second OptionLayer is added by hand to the running option scene, so its preview can be
        // read as its child 0.
        OptionLayer options = new OptionLayer();
        running().addChild(options);
        for (int i = 0; i < 2; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] { 0, 5, 0 }).build());
        }
        // Two readings of y 5 leave the preview at 46 degrees, which is 5 times 9.2.
        assertEquals(46, child(options, 0).getRotation(), 0.01);

        // Starting from unset (0), three presses step through 1, 2 and back to 0.
        for (int mode : new int[] { 1, 2, 0 }) {
            options.ccscontrol(null);
            assertEquals(mode, PrefsManager.getInstance().getValue("motor_conftrol", -1));
        }
        // The first music press turns the unset volume off, so a new MMenuLayer plays its music at
        // volume 0.
        options.ccsmusic(null);
        assertEquals(0f, PrefsManager.getInstance().getValue("musicVolume", -1f));
        new MMenuLayer();
        assertEquals(0, lastPlayed(R.raw.menu_music).leftVolume, 0);
        options.ccssound(null);
        assertEquals(0f, PrefsManager.getInstance().getValue("soundVolume", -1f));
        options.ccsmusic(null);
        assertEquals(0.5f, PrefsManager.getInstance().getValue("musicVolume", -1f));
        options.ccsback(null);
        // back's click plays at volume 0 because sound was switched off before it.
        assertEquals(0, lastPlayed(R.raw.click1).leftVolume, 0);
        // Seven clicks: three control presses, two music presses, one sound press and one back.
        assertEquals(7, clicks());
        assertScene(0);
        // Leaving the option scene runs onExit on both option layers, so no sensor listener
        // remains.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void stagesLoadAndProgressIsRecordedWithoutGoingBack() {
        StageManager stages = StageManager.getInstance();
        stages.loadScene(1);
        frames(20);
        // Scene 1 runs with a single child.
        assertEquals(1, running().getChildren().size());
        StageManager.levelIndex = 3;
        // From level 3, nextLevel loads the game scene and saves 4 under stage 1's key.
        stages.nextLevel();
        assertScene(2);
        assertTrue(running() instanceof GameScene);
        assertEquals(4, PrefsManager.getInstance().getValue(stages.getStageKey(1), 0));
        // A higher saved 7 is not lowered by finishing level 3 again.
        PrefsManager.getInstance().putValue("motor_stagepassed_1", 7);
        StageManager.levelIndex = 3;
        stages.nextLevel();
        assertEquals(7, PrefsManager.getInstance().getValue("motor_stagepassed_1", 0));
        // From level 9, nextLevel loads scene 5 instead of a game and saves 9.
        StageManager.levelIndex = 9;
        stages.nextLevel();
        assertScene(5);
        assertEquals(9, PrefsManager.getInstance().getValue("motor_stagepassed_1", 0));
        // Stage 3 keeps its own key, while stage 7 maps to the key for stage 1.
        assertEquals("motor_stagepassed_3", stages.getStageKey(3));
        assertEquals("motor_stagepassed_1", stages.getStageKey(7));
    }

    @Test
    public void soundsPlayTheirResourceAtThePreferredVolumes() {
        PrefsManager.getInstance().putValue("soundVolume", 0.2f);
        PrefsManager.getInstance().putValue("musicVolume", 0.3f);
        // Volumes are saved before init. Sound 11 then plays bike_crash_1 at 0.2, and looped 0
        // plays menu_music at 0.3.
        SoundManager.getInstance().init(activity);
        SoundManager.getInstance().playSound(11);
        assertEquals(0.2f, lastPlayed(R.raw.bike_crash_1).leftVolume, 0);
        SoundManager.getInstance().playSoundLooped(0, false);
        assertEquals(0.3f, lastPlayed(R.raw.menu_music).leftVolume, 0);
        // With false as the looped flag, the music plays once (loop 0).
        assertEquals(0, lastPlayed(R.raw.menu_music).loop);
        // Crash and click plays are totalled so that sound 14 and looped -1 can be shown to add
        // none of them.
        int played = sounds().getResourcePlaybacks(R.raw.bike_crash_1).size() + clicks();
        SoundManager.getInstance().playSound(14);
        SoundManager.getInstance().playSoundLooped(-1, true);
        assertEquals(played, sounds().getResourcePlaybacks(R.raw.bike_crash_1).size() + clicks());
    }

    @Test
    public void prefsRoundTripByType() {
        PrefsManager prefs = PrefsManager.getInstance();
        Object[] values = { true, 3, 1.5f, 9L, "s" };
        Object[] defaults = { false, 0, 0f, 0L, "" };
        // Boolean, int, float, long and String values read back as themselves when the default has
        // the same type.
        for (int i = 0; i < values.length; i++) {
            prefs.putValue("key" + i, values[i]);
            assertEquals(values[i], prefs.getValue("key" + i, defaults[i]));
        }
        prefs.putValue("double", 2.5);
        // A stored double does not come back; the read returns the default 0.5.
        assertEquals(0.5, prefs.getValue("double", 0.5));
        // With a null default, the int stored under key1 reads as null, so the default's type
        // decides how a value is read.
        assertNull(prefs.getValue("key1", null));
    }
}
