/*
 * Runs the main menu: each handler plays sound 2, then loads scene 3, 4 or 5, or launches Android
 * activities. Those are a view intent for Settings.marketSearchUrl, a plain-text share chooser,
 * and a rating dialog task. The constructor starts looped sound 0 and passes stickmenu.plist to
 * cache; onExit removes that plist and its png.
 */
package droid.amusing.cross.moto.layers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import droid.amusing.cross.moto.common.Settings;
import droid.amusing.cross.moto.managers.SoundManager;
import droid.amusing.cross.moto.managers.StageManager;

import org.cocos2d.e.m;

public class MMenuLayer extends  BaseLayer
{
	public MMenuLayer()
	{
		cache.a("stickmenu.plist");
	 	
	 	SoundManager.getInstance().playSoundLooped(0, true);
	}

	public void ccshowToPlay(Object sender)
	{
		StageManager.getInstance().loadScene(3);
		
		SoundManager.getInstance().playSound(2);
	}
	
	public void ccsmoregame(Object sender) {
		
		SoundManager.getInstance().playSound(2);
		
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.marketSearchUrl));
		// The activity comes from org.cocos2d.e.c.e().b(); when it is null nothing is launched,
		// though the sound has already played.
		Activity activity = org.cocos2d.e.c.e().b();
		if (activity != null) {
			activity.startActivity(intent);
		}
	}
	
	public void ccsoptions(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		StageManager.getInstance().loadScene(4);
	}

	public void ccsplay(Object sender)
	{		
		SoundManager.getInstance().playSound(2);
		StageManager.getInstance().loadScene(5);
	}

	public void ccsrateing(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		
		Activity activity = org.cocos2d.e.c.e().b();
		if (activity != null) {
			// runOnUiThread posts the task to Android's UI thread, which is where dialogs must be
			// created.
			activity.runOnUiThread(new ShowLinkDialogTask(this));
		}		
	}
	
	public void ccsshare(Object sender) {
		SoundManager.getInstance().playSound(2);
		
		Activity activity = org.cocos2d.e.c.e().b();
		if (activity != null) {

			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain"); //use plain txt 
			i.putExtra(Intent.EXTRA_SUBJECT, "MotoCross"); 
			i.putExtra(Intent.EXTRA_TEXT, " Hello, I found a charming game \"MotoCross\"," +
					" It is very funny and interesting. You can install it on android market link  \"" 
						+ "https://market.android.com/details?id=droid.amusing.cross.moto" + "\""); 
			// The share chooser is titled with the activity's title.
			activity.startActivity(Intent.createChooser(i, activity.getTitle()));
		}
	}

	@Override
	public void onExit()
	{
		super.onExit();
		org.cocos2d.e.k.a().b("stickmenu.plist");
		m.a().b("stickmenu.png");
	}
}
