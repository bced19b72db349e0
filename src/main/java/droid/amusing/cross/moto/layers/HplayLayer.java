/*
 * Runs a three-page how-to-play screen through button handlers that hide one page and show its
 * neighbour, returning to scene 0 from the close and done buttons. Each handler plays sound 2. The
 * constructor and onExit pass the same stickhowplay plist, and onExit also passes its png.
 */
package droid.amusing.cross.moto.layers;

import droid.amusing.cross.moto.managers.SoundManager;
import droid.amusing.cross.moto.managers.StageManager;

import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

public class HplayLayer extends  BaseLayer
{
	private CCLayer howToPlayLayer;
	private CCLayer howToPlaySecondLayer;
	private CCLayer howToPlayThreeLayer;
	
	private org.cocos2d.d.a howToPlayLayerMenu;
	private org.cocos2d.d.a howToPlayLayerSecondMenu;
	private org.cocos2d.d.a howToPlayLayerThreeMenu;
	
	public HplayLayer(){
		cache.a("stickhowplay.plist");
	}
	
	/**
	 * Each helper toggles visibility and menu touch together, so a hidden page takes no touches;
	 * the null checks let them run while a field is still null.
	 */
	private void showFirstPage(boolean show) {
		if (howToPlayLayer != null)
			howToPlayLayer.setVisible(show);
		
		if (howToPlayLayerMenu != null)
			howToPlayLayerMenu.setIsTouchEnabled(show);
	}
	
	private void showSecondPage(boolean show) {
		if (howToPlayLayerSecondMenu != null) {
			howToPlayLayerSecondMenu.setIsTouchEnabled(show);
		}
		
		if (howToPlaySecondLayer != null) {
			howToPlaySecondLayer.setVisible(show);
		}
	}
	
	private void showThirdPage(boolean show) {
		if (howToPlayThreeLayer != null) {
			howToPlayThreeLayer.setVisible(show);
		}
		
		if (howToPlayLayerThreeMenu != null) {
			howToPlayLayerThreeMenu.setIsTouchEnabled(show);
		}
	}

	/**
	 * Close and done both load scene 0.
	 */
	public void ccsHplayCloseButton(Object sender)
	{
		StageManager.getInstance().loadScene(0);
		SoundManager.getInstance().playSound(2);
	}
	
	public void ccsHplayNextButtom(Object sender) {
		showSecondPage(true);
		showFirstPage(false);
		SoundManager.getInstance().playSound(2);
	}
	
	public void ccsHplaySecondMenuNextButton(Object sender) {
		showSecondPage(false);
		showThirdPage(true);
		SoundManager.getInstance().playSound(2);
	}
	
	public void ccsHplaySecondMenuPreviowsButton(Object sender) {
		showSecondPage(false);
		showFirstPage(true);
		SoundManager.getInstance().playSound(2);
	}
	
	public void ccsHplayThreeMenuDoneButton(Object sender) {
		showThirdPage(false);
		StageManager.getInstance().loadScene(0);
		SoundManager.getInstance().playSound(2);
	}
	
	public void ccsHplayThreeMenuPreviowsButton(Object sender) {
		showThirdPage(false);
		showSecondPage(true);
		SoundManager.getInstance().playSound(2);
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
		// Removes this screen's plist and png after super.onExit.
		org.cocos2d.e.k.a().b("stickhowplay.plist");
		m.a().b("stickhowplay.png");
	}
}
