/*
 * Base for the game's Robolectric tests. Before each test it resets GameLayer's static flags and
 * StageManager.levelIndex, builds and sets up the Activity, and clears the record of played
 * sounds. Game time passes only when a test calls frames, which idles the main looper for that
 * much virtual time. Touches are built as MotionEvents and dispatched to the view beside the
 * banner container. play loads a level and keeps the scene, game layer and bike that most
 * assertions read.
 */
package droid.amusing.cross.moto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import droid.amusing.cross.moto.bike.Bike;
import droid.amusing.cross.moto.layers.GameLayer;
import droid.amusing.cross.moto.managers.PrefsManager;
import droid.amusing.cross.moto.managers.StageManager;
import droid.amusing.cross.moto.scenes.GameScene;

/** Starts the game's Activity for each test and drives its frames, touches and sounds. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected ActivityController<MXMayhemLiteActivity> controller;
    protected MXMayhemLiteActivity activity;

    /**
     * These three are set by play and stay null until a test calls it.
     */
    protected GameScene scene;
    protected GameLayer game;
    protected Bike bike;

    protected void play(int controlMode) {
        // The control mode is saved before the scene loads, so the level starts with it.
        PrefsManager.getInstance().putValue("motor_conftrol", controlMode);
        // Level 3 is always the one played, and scene 2 is the game scene.
        StageManager.levelIndex = 3;
        StageManager.getInstance().loadScene(2);
        // Twenty ms of frames let the scene change take effect before the running scene is read.
        frames(20);
        scene = (GameScene) running();
        game = (GameLayer) child(scene, 2);
        bike = (Bike) field(game, "bike");
    }

    /** A static box of group 0 under the given body, as a level's ground would be. */
    protected static Body groundUnder(Body body) {
        World world = body.getWorld();
        BodyDef def = new BodyDef();
        // Centred half a unit below the body as a 0.6 by 0.2 box, since setAsBox takes half sizes.
        // Its top therefore sits 0.4 below the body's centre.
        def.position.set(body.getPosition().x, body.getPosition().y - 0.5f);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.3f, 0.1f);
        Body ground = world.createBody(def);
        ground.createFixture(shape, 0);
        // Box2D copies the shape into the fixture, so the shape can be disposed at once.
        shape.dispose();
        return ground;
    }

    /** Moves the rear tyre away from the rider and lands it on ground of its own. */
    protected Body landRearTire() {
        // Moved to (10, 0) so the new ground meets only the tyre. The second of falling that
        // follows must count as the game's start.
        bike.getRearTire().setTransform(10, 0, 0);
        Body ground = groundUnder(bike.getRearTire());
        frames(1000);
        assertTrue(game.hasStarted());
        return ground;
    }

    @Before
    public void startActivity() {
        // These statics outlive each Activity, so they are reset before the next one is built.
        GameLayer.tiltAngle = 0;
        GameLayer.orientationFlag = 0;
        GameLayer.contactFlag = 0;
        StageManager.levelIndex = 1;
        controller = Robolectric.buildActivity(MXMayhemLiteActivity.class).setup();
        activity = controller.get();
        // Sounds played during start-up are forgotten, so each test counts only its own.
        sounds().clearPlayed();
    }

    protected static void frames(long millis) {
        // idleFor advances the main looper's clock and runs every message that falls due, which is
        // what renders and steps the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static CCScene running() {
        return CCDirector.sharedDirector().getRunningScene();
    }

    protected static CCNode child(CCNode node, int index) {
        return (CCNode) node.getChildren().get(index);
    }

    protected static ShadowSoundPool sounds() {
        // Reads the private pool field of the object org.cocos2d.h.a.a() returns, to see what its
        // SoundPool played.
        return shadowOf((SoundPool) field(org.cocos2d.h.a.a(), "pool"));
    }

    /** Reads a private field, for the game's parts that nothing outside them hands out. */
    protected static Object field(Object owner, String name) {
        try {
            // getDeclaredField searches only the owner's own class, not its superclasses. Any
            // reflection failure becomes an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    /** A touch on the game view in screen pixels; points are x, y pairs, one per finger. */
    protected void touch(int action, int index, float... points) {
        touch(action, index, null, points);
    }

    /** As above with the fingers' pointer ids, which stay while other fingers lift. */
    protected void touch(int action, int index, int[] ids, float... points) {
        // Two floats per finger, so (700, 240, 100, 240) describes two fingers.
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Without ids, each finger's id equals its index.
            properties[i].id = ids == null ? i : ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The pointer index is shifted into the action, as Android encodes which finger a
        // POINTER_DOWN or POINTER_UP concerns. x and y precision are 1 and every other field is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // The game view is taken as the first child of the banner container's parent.
        View glView = ((ViewGroup) activity.adContainer.getParent()).getChildAt(0);
        glView.dispatchTouchEvent(event);
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        touch(MotionEvent.ACTION_UP, 0, x, y);
    }
}
