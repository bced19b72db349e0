/*
 * Plays level 3 through Harness and checks the running game. Covered are GameScene's layer order,
 * physics stepping, parallax, CameraAction, throttle, brake, jump and lean, crash and restart, and
 * the HUD timer with its pause menu. Many checks read private fields by reflection or set body
 * state directly, so a case happens at once instead of through play.
 */
package droid.amusing.cross.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.List;

import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGRect;
import org.junit.Test;

import droid.amsing.cross.moto.R;
import droid.amusing.cross.moto.layers.BackgroundLayer;
import droid.amusing.cross.moto.layers.CameraAction;
import droid.amusing.cross.moto.layers.ControlLayer;
import droid.amusing.cross.moto.layers.FarBackgroundLayer;
import droid.amusing.cross.moto.layers.GameLayer;
import droid.amusing.cross.moto.layers.HudLayer;
import droid.amusing.cross.moto.layers.NearBackgroundLayer;
import droid.amusing.cross.moto.layers.PauseMenuLayer;
import droid.amusing.cross.moto.managers.StageManager;
import droid.amusing.cross.moto.scenes.GameScene;

public class GameTest extends Harness {
    private String timer() {
        // The HUD's first child is the font label that shows elapsed time.
        return ((CCBitmapFontAtlas) child(scene.hudLayer, 0)).getString();
    }

    @Test
    public void levelRunsInASteppingWorldWithParallaxAndTimer() {
        play(0);
        // Scene children 0 to 5 must come in this order. The tests rely on index 2 being the game
        // layer and index 5 the controls.
        Class<?>[] order = { BackgroundLayer.class, FarBackgroundLayer.class, GameLayer.class,
                NearBackgroundLayer.class, HudLayer.class, ControlLayer.class };
        for (int i = 0; i < order.length; i++) assertSame(order[i], child(scene, i).getClass());
        float y = bike.getBody().getPosition().y;
        frames(500);
        // Half a second of frames must let the body fall by more than half a physics unit.
        assertTrue(bike.getBody().getPosition().y < y - 0.5f);
        // The node's b equals the body's y times 56, the scale between physics and node positions.
        assertEquals(bike.getBody().getPosition().y * 56, bike.getBodyPosition().b, 0.01);
        assertTrue(game.rider.getTorsoBody().getPosition().y < -0.5f);
        // After stop, a position set by hand stays, and the parallax layers follow it.
        game.stop();
        game.setPosition(-400, -50);
        frames(20);
        // With the game at -400, the far sprite sits at -140 (0.35 of the move) and the near
        // sprite at -400 (the full move). The near sprite's y is -50 plus 480 times 0.11.
        assertEquals(-140, child(child(scene, 1), 0).getPosition().a, 0.01);
        assertEquals(-400, child(child(scene, 3), 0).getPosition().a, 0.01);
        assertEquals(-50 + 480 * 0.11f, child(child(scene, 3), 0).getPosition().b, 0.01);
        // Half a second of play reads 00:00.5x on the timer.
        assertTrue(timer().startsWith("00:00.5"));
    }

    private void follow(org.cocos2d.e.i followed, float x, float y, float layerX, float layerY) {
        followed.setPosition(x, y);
        frames(20);
        assertEquals(layerX, game.getPosition().a, 0.01);
        assertEquals(layerY, game.getPosition().b, 0.01);
    }

    @Test
    public void cameraCentresTheFollowedSpriteWithinTheWorldUntilStopped() {
        play(0);
        game.stop();
        // The sprite is never added to a node. Only its position is read by the camera.
        org.cocos2d.e.i followed = org.cocos2d.e.i.b("middle.png");
        game.runAction(CameraAction.create(CGRect.make(0, 0, 3000, 960), followed, 1, game));
        // Worked traces for a 3000 by 960 world on an 800x480 view. (1000, 300) gives (400 - 1000,
        // 240 - 300) = (-600, -60). (2900, 900) would give (-2500, -660) but clamps to (800 -
        // 3000, 480 - 960) = (-2200, -480). (100, 100) would give (300, 140) and clamps to (0, 0).
        follow(followed, 1000, 300, -600, -60);
        follow(followed, 2900, 900, -2200, -480);
        follow(followed, 100, 100, 0, 0);
        game.stop();
        // After stop the camera action no longer runs, so moving the sprite leaves the layer at
        // (0, 0).
        follow(followed, 1000, 300, 0, 0);
    }

    @Test
    public void throttleBrakeJumpAndLeanDriveTheBike() {
        play(2);
        GameLayer.orientationFlag = 0;
        touch(MotionEvent.ACTION_DOWN, 0, 780, 100);
        frames(100);
        // Before the first landing, holding TiltFore for 100 ms leaves the bike unturned.
        assertEquals(0, bike.getBody().getAngularVelocity(), 0.001);
        touch(MotionEvent.ACTION_UP, 0, 780, 100);
        Body pole = landRearTire();
        ((List<Object>) field(game.getTerrain(), "zhuanganList")).add(new org.cocos2d.c.a.l(pole));
        bike.getRearTire().setAwake(true);
        frames(400);
        // After 400 ms the terrain's activeEffects list must contain no null entry.
        assertFalse(((List<?>) field(game.getTerrain(), "activeEffects")).contains(null));
        touch(MotionEvent.ACTION_DOWN, 0, 780, 100);
        frames(100);
        // After landing, the same TiltFore press turns the bike at about -2 rad/s.
        assertEquals(-2, bike.getBody().getAngularVelocity(), 0.05);
        touch(MotionEvent.ACTION_UP, 0, 780, 100);

        touch(MotionEvent.ACTION_DOWN, 0, 50, 100);
        frames(100);
        float spin = bike.getRearTire().getAngularVelocity();
        // After 100 ms of throttle, the rear tyre's spin is negative, below -24.9 and above -50.
        assertTrue(spin < -24.9f && spin > -50);
        touch(MotionEvent.ACTION_UP, 0, 50, 100);
        // The front tyre is given spin first so braking has something to stop. After 20 ms both
        // tyres read exactly 0.
        bike.getFrontTire().setAngularVelocity(5);
        touch(MotionEvent.ACTION_DOWN, 0, 50, 400);
        frames(20);
        assertEquals(0, bike.getRearTire().getAngularVelocity(), 0);
        assertEquals(0, bike.getFrontTire().getAngularVelocity(), 0);
        touch(MotionEvent.ACTION_UP, 0, 50, 400);

        // jumpState starts at 1. A tap at (740, 50) sets hitTiao, and 17 ms later the velocity is
        // about (1, 25) with jumpState back at 0. A second tap then leaves hitTiao false.
        assertEquals(1, game.jumpState);
        tap(740, 50);
        assertTrue(game.getTerrain().hitTiao);
        frames(17);
        assertEquals(1, bike.getBody().getLinearVelocity().x, 0.01);
        assertEquals(25, bike.getBody().getLinearVelocity().y, 0.5);
        assertEquals(0, game.jumpState);
        tap(740, 50);
        assertFalse(game.getTerrain().hitTiao);
    }

    @Test
    public void torsoHittingGroundThrowsTheRiderAndRestarts() {
        play(0);
        // The joint count is taken first so the joints removed by the ejection can be counted.
        int joints = game.rider.getTorsoBody().getWorld().getJointCount();
        // Ground placed under the torso makes it touch down, which ejects the rider.
        groundUnder(game.rider.getTorsoBody());
        frames(1000);
        assertFalse(scene.hudLayer.isVisible());
        assertTrue(game.rider.isEjected());
        // Ejection removes four joints, shows the separate torso sprite, hides the middle sprite
        // and plays one of the three pain sounds.
        assertEquals(joints - 4, game.rider.getTorsoBody().getWorld().getJointCount());
        assertTrue(game.rider.getTorsoSprite().isVisible());
        assertFalse(((org.cocos2d.e.i) field(game.rider, "middleSprite")).isVisible());
        assertTrue(sounds().wasResourcePlayed(R.raw.pain_1) || sounds().wasResourcePlayed(R.raw.pain_2)
                || sounds().wasResourcePlayed(R.raw.pain_3));
        // The crashed scene is still running at 4.5 s and has been replaced by a new GameScene by
        // 5.5 s.
        frames(3500);
        assertSame(scene, running());
        frames(1000);
        assertTrue(running() instanceof GameScene);
        assertNotSame(scene, running());
    }

    @Test
    public void hudTimerPauseContinueRestartAndExit() {
        play(0);
        frames(1500);
        // After 1.5 s of frames the timer reads between 00:01.40 and 00:01.59.
        assertTrue(timer().matches("00:01\\.[45]\\d"));
        // The tap at (75, 450) pauses the game: the pause menu becomes the HUD's third child and
        // the timer stops advancing.
        tap(75, 450);
        assertTrue(game.isStopped());
        assertTrue(child(scene.hudLayer, 2) instanceof PauseMenuLayer);
        String paused = timer();
        frames(500);
        assertEquals(paused, timer());
        // (400, 210) continues play, removing the menu and restarting the timer.
        tap(400, 210);
        assertFalse(game.isStopped());
        assertEquals(2, scene.hudLayer.getChildren().size());
        frames(500);
        assertFalse(paused.equals(timer()));

        // update takes seconds. Adding 3590 puts the timer at 59:5x, and 10 more passes the hour,
        // which shows as > 1h.
        scene.hudLayer.update(3590);
        assertTrue(timer().matches("59:5\\d\\.\\d\\d"));
        scene.hudLayer.update(10);
        assertEquals("> 1h", timer());

        // The tap at (725, 450) adds a sprite as the scene's seventh child, and the scene is
        // replaced between 400 and 600 ms later.
        tap(725, 450);
        assertTrue(child(scene, 6) instanceof org.cocos2d.e.i);
        frames(400);
        assertSame(scene, running());
        frames(200);
        assertNotSame(scene, running());
        play(0);
        tap(75, 450);
        // In the pause menu, (400, 307) leaves for stage 0.
        tap(400, 307);
        frames(20);
        assertFalse(running() instanceof GameScene);
        assertEquals(0, StageManager.currentStage);
    }
}
