/*
 * Prints a summary of the started game: the running stage's name, the scene class, the director's
 * size, the frames run in two seconds, and the banner's bounds, placement and visibility. The
 * frame counter is fed by a schedule on the scene that is running after the first 100 ms.
 */
package droid.amusing.cross.moto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import droid.amusing.cross.moto.managers.StageManager;

/**
 * Starts the game: runs the main Activity in Robolectric on an 800x480 landscape screen, lets two
 * seconds of frames run and prints what runs. Not named like a test, so only -Dtest=Launcher runs
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private int frames;

    @Test
    public void start() {
        MXMayhemLiteActivity activity = Robolectric.buildActivity(MXMayhemLiteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        // Each scheduled call adds one, so frames counts the scene's ticks during the two-second
        // idle below.
        scene.schedule(delta -> frames++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] rules = ((RelativeLayout.LayoutParams) activity.adContainer.getLayoutParams()).getRules();
        // Entry i names stage i for currentStage values 0 to 5.
        String[] stages = { "menu", "land", "game", "how to play", "options", "show land" };
        System.out.println("running scene: " + stages[StageManager.currentStage] + " scene ("
                + CCDirector.sharedDirector().getRunningScene().getClass().getName() + ") at "
                + CCDirector.sharedDirector().f().width + "x" + CCDirector.sharedDirector().f().height);
        System.out.println("frames in 2 s: " + frames);
        System.out.println("banner container: at (" + activity.adContainer.getLeft() + ", " + activity.adContainer.getTop()
                + ") size " + activity.adContainer.getWidth() + "x" + activity.adContainer.getHeight()
                + (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 ? ", bottom-left" : ", top-centre")
                + ", " + (activity.adContainer.isShown() ? "showing" : "hidden"));
    }
}
