/*
 * Shows the run timer and three buttons over the game: pause, restart and jump. The timer advances
 * only after startTimer registers this layer for update calls, and it stops at stopTimer or after
 * an hour. The handlers read GameLayer state to decide whether to act: jump needs an armed
 * jumpState, pause needs a running ride with the rider attached, and restart needs a ride that is
 * not stopped.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.d.a;
import org.cocos2d.d.e;
import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.managers.SoundManager;

public class HudLayer extends CCLayer implements UpdateCallback {
    private CCBitmapFontAtlas timeLabel;
    /**
     * Seconds summed from update deltas; nothing in this class resets it.
     */
    private float elapsed;
    private GameLayer game;

    private HudLayer(GameLayer game) {
        timeLabel = CCBitmapFontAtlas.bitmapFontAtlas("00:00.00", "numbers.fnt");
        timeLabel.setAnchorPoint(0.f, 1.0f);
        timeLabel.setPosition(0.f, c.e().f().b);
        addChild(timeLabel);

        i pause = i.a("pause_1.png", true);
        i pause2 = i.a("pause_2.png", true);

        i restart = i.a("restart_1.png", true);
        i restart2 = i.a("restart_2.png", true);

        i jumpItem = i.a("jump.png", true);
        i jumpItem2 = i.a("jump.png", true);

        e pauseButton = e.a(pause, pause2, this, "ccsonPauseOrReset");
        pauseButton.setPosition(75, 30);

        e restartButton = e.a(restart, restart2, this, "ccsonRestart");
        restartButton.setPosition(c.e().f().a - 75, 30);

        e jumpButton = e.a(jumpItem, jumpItem2, this, "ccsjump");
        jumpButton.setAnchorPoint(1, 1);
        jumpButton.setPosition(c.e().f().a - 20, c.e().f().b - 10);

        a menu = a.a(pauseButton, restartButton, jumpButton);
        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);

        addChild(menu);

        this.game = game;
    }

    public static HudLayer create(GameLayer game) {
        return new HudLayer(game);
    }

    public void startTimer() {
        schedule(this);
    }

    public void stopTimer() {
        unschedule(this);
    }

    /**
     * Acts only when a tire contact has armed jumpState. It sets the terrain's hitTiao flag and
     * disarms the jump, so each touchdown allows one jump.
     */
    public void ccsjump(Object obj) {
        if (game.jumpState == 1) {
            game.getTerrain().hitTiao = true;
            game.jumpState = 0;
        }
    }

    /**
     * Sound 2 plays even when the pause is refused. A pause is refused while the game is stopped
     * or the rider is ejected; otherwise play pauses through Settings.callback and a
     * PauseMenuLayer is added as a child of this HUD.
     */
    public void ccsonPauseOrReset(Object obj) {
        SoundManager.getInstance().playSound(2);

        if (!game.isStopped() && !game.rider.isEjected()) {
            Settings.callback.pause();
            addChild(PauseMenuLayer.create(game));
            c.e().m();
        }
    }

    /**
     * Only a stopped game blocks restart; unlike pause, an ejected rider can still restart.
     */
    public void ccsonRestart(Object obj) {
        SoundManager.getInstance().playSound(2);
        if (!game.isStopped()) Settings.callback.restart();
    }

    @Override
    public void update(float delta) {
        elapsed += delta;
        // Past 3600 seconds the label shows "> 1h" and the timer unschedules itself.
        if (elapsed > 3600.f) {
            timeLabel.setString("> 1h");
            stopTimer();
            return;
        }
        // For example, elapsed 75.456 gives 1 minute, 15 seconds and (int)(0.456 * 100) = 45
        // hundredths, shown as 01:15.45.
        timeLabel.setString(String.format("%02d:%02d.%02d",
                (int) elapsed / 60, (int) elapsed % 60,
                (int) ((elapsed - ((int) elapsed)) * 100)));
    }
}
