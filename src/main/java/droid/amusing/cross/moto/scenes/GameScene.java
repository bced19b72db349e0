/*
 * Builds the in-game scene and answers the ControllerCallback queries. Registering itself in
 * Settings.callback lets BaseLayer's input checks reach controlLayer through isPressed and
 * getDegree. The constructor adds background, far background, levelLayer, near background, HUD and
 * controls in that order, and the layers that take levelLayer are built after it. pause, resume,
 * restart and complete act on levelLayer, the HUD and StageManager. onExit releases the three
 * plists and their png files unless currentStage is 2.
 */
package droid.amusing.cross.moto.scenes;

import droid.amusing.cross.moto.common.ControllerCallback;
import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.managers.SoundManager;
import droid.amusing.cross.moto.managers.StageManager;
import droid.amusing.cross.moto.controls.ControlType;
import droid.amusing.cross.moto.layers.BackgroundLayer;
import droid.amusing.cross.moto.layers.ControlLayer;
import droid.amusing.cross.moto.layers.FarBackgroundLayer;
import droid.amusing.cross.moto.layers.GameLayer;
import droid.amusing.cross.moto.layers.HudLayer;
import droid.amusing.cross.moto.layers.NearBackgroundLayer;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCScene;

public class GameScene extends CCScene implements ControllerCallback
{
	private GameLayer levelLayer;
	public HudLayer hudLayer;
	
	private ControlLayer controlLayer;
	
	private GameScene()
	{
		// These three plists are the ones onExit later hands back through k.a().b(...).
		k cache=k.a();
		cache.a("stickpause.plist");
		cache.a("player_frames.plist");
		cache.a("stickhelp.plist");
		
		
		// Set before any layer is created, so a layer that reads Settings.callback while being
		// built finds this scene.
		Settings.callback=this;
		
		addChild(BackgroundLayer.create());
		levelLayer=GameLayer.create();
		addChild(FarBackgroundLayer.create(levelLayer));
		addChild(levelLayer);
		addChild(NearBackgroundLayer.create(levelLayer));
		hudLayer=HudLayer.create(levelLayer);
		addChild(hudLayer);
		controlLayer=ControlLayer.create();
		addChild(controlLayer);
		// Uses hudLayer, so this call must stay after the HUD is created.
		updateHud();
	}
	
	public static GameScene create()
	{
		return new GameScene();
	}
	
	
	@Override
	public void pause()
	{
		levelLayer.stop();
	}

	@Override
	public boolean isPressed(ControlType type)
	{	
		return controlLayer.isPressed(type);
	}

	@Override
	public int getDegree(ControlType type)
	{
		return controlLayer.valueFor(type);
	}

	@Override
	public void resume()
	{
		SoundManager.getInstance().resumeAll();
		levelLayer.startFollowCamera();
	}

	@Override
	public void restart()
	{
		i loadingSprite = i.a("menu_loading.png",true);
		addChild(loadingSprite);
		loadingSprite.setAnchorPoint(0.5F, 0.5F);
		// With anchor 0.5, 0.5 the sprite's middle lands on half of f().a and half of f().b.
		loadingSprite.setPosition(org.cocos2d.e.c.e().f().a/2.0F, org.cocos2d.e.c.e().f().b/2.0F);
		// show the loading sprite briefly, then restart the level
		CCSequence sequence= CCSequence.actions(CCDelayTime.action_3(0.5f),CCCallFunc.action(this,"ccsreGame"));
		this.runAction(sequence);
	}
	
	/**
	 * Called by name from the CCCallFunc in restart(). Renaming this method means changing that
	 * string too.
	 */
	public void ccsreGame()
	{
		StageManager.getInstance().restartLevel();
	}

	@Override
	public void complete()
	{
		org.cocos2d.j.g winSize=org.cocos2d.e.c.e().f();
		i node = i.a("gamecomplite.png",true);
	    hudLayer.addChild(node);
	    node.setPosition(winSize.a/2.0F, winSize.b/2.0F);
	}

	public void updateHud()
	{
		hudLayer.startTimer();
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
		StageManager sm=StageManager.getInstance();
		// With currentStage 2, the plists and textures stay loaded.
		if(sm.currentStage!=2)
		{
			k.a().b("stickpause.plist");
			m.a().b("stickpause.png");
			k.a().b("player_frames.plist");
			m.a().b("player_frames.png");
			k.a().b("stickhelp.plist");
			m.a().b("stickhelp.png");
		}
	}
}
