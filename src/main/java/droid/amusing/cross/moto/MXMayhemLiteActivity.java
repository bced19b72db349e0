/*
 * Sets up and runs the game screen: a full-screen layout holding the cocos2d GL view with an ad
 * banner container over it, scale factors from screen pixels to 800x480 in Settings, preferences,
 * sound and the menu scene. A registered broadcast receiver lets other code move or hide the
 * banner, and the back key opens a quit prompt. The lifecycle methods pause, resume and release
 * the engine and sound.
 */
package droid.amusing.cross.moto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.managers.PrefsManager;
import droid.amusing.cross.moto.managers.SoundManager;
import droid.amusing.cross.moto.scenes.MenuScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.utils.GB2ShapeCache;

public class MXMayhemLiteActivity extends Activity {
	private CCGLSurfaceView glView;
	private BroadcastReceiver adReceiver;
	/**
	 * AdVisibilityReceiver reads these three fields; it swaps the container between the two
	 * placement objects and toggles its visibility.
	 */
	LinearLayout adContainer;
	RelativeLayout.LayoutParams topAdParams;
	RelativeLayout.LayoutParams bottomAdParams;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		glView = new CCGLSurfaceView(this);
		
		//setup view for switching gameplay and banner adverisement
		// These are the two ad placements that AdVisibilityReceiver switches between: top and
		// centred, or bottom and left.
		topAdParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topAdParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topAdParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomAdParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomAdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomAdParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		adContainer = new LinearLayout(this);
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adContainer.addView(adView);
        AdRequest request = new AdRequest();
        request.setTesting(true);
        adView.loadAd(request);
		
		RelativeLayout rlayout = new RelativeLayout(this);
		rlayout.addView(glView);
		// The container is added after the GL view so it draws above it, and it starts in the
		// bottom placement.
		rlayout.addView(adContainer, bottomAdParams);

		setContentView(rlayout);
		
		//detect screen resolution and scale image if needed
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Widths under 800 pixels mark the screen as small, so 480 does and 800 or 1280 do not.
		if (metrics.widthPixels < 800) {
			Settings.smallScreen = true;
		}
		// Touch coordinates are multiplied by these factors to reach the 800x480 space. For
		// example, a 480x320 screen gives scaleX 800/480 ≈ 1.67 and scaleY 480/320 = 1.5, so a
		// touch at (240, 160) maps to (400, 240).
		Settings.scaleX = 800.0F / metrics.widthPixels;
		Settings.scaleY = 480.0F / metrics.heightPixels;

		// Preferences and sound are initialised before the director is attached and the first
		// scene is started.
		PrefsManager.getInstance().init(this);
		SoundManager.getInstance().init(this);
		CCDirector.sharedDirector().attachInView(glView);
		CCDirector.sharedDirector().setScreenSize(800.0F, 480.0F);
		CCDirector.sharedDirector().b(true);
		CCDirector.sharedDirector().a(false);
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("stick.plist");

		CCDirector.sharedDirector().runWithScene(MenuScene.create());
		
		// The receiver is registered last, for this one action only, and unregistered in
		// onDestroy.
		adReceiver = new AdVisibilityReceiver(this);
		
		IntentFilter inFilter=new IntentFilter();
		inFilter.addAction("com.ebrothers.motox.ads");
		registerReceiver(adReceiver,inFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// This matches the registration in onCreate; Android throws if a receiver is unregistered
		// without having been registered.
		unregisterReceiver(adReceiver);
		
		GB2ShapeCache.sharedShapeCache().dispose();
		CCDirector.sharedDirector().i();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Shows the quit prompt on the UI thread and keeps the key from the superclass, which
			// would finish the activity whatever the answer.
			runOnUiThread(new QuitRunnable(this));
			return true;
		}

		// All keys other than back keep the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Sound is paused before the director call here and resumed after the director call in
		// onResume, the reverse order.
		SoundManager.getInstance().pauseAll();
		CCDirector.sharedDirector().k();
	}

	@Override
	public void onResume() {
		super.onResume();

		CCDirector.sharedDirector().l();
		SoundManager.getInstance().resumeAll();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
