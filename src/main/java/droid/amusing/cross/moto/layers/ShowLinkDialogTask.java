/*
 * Runnable that shows the rate prompt through PromptDialog, with an OpenLinkClickListener that
 * opens the link when the button is pressed.
 */
package droid.amusing.cross.moto.layers;

import org.cocos2d.e.c;

import droid.amusing.cross.moto.PromptDialog;

class ShowLinkDialogTask implements Runnable {

    final MMenuLayer menuLayer;

    ShowLinkDialogTask(MMenuLayer menuLayer) {
        this.menuLayer = menuLayer;
    }

    public void run() {
        PromptDialog.showRatePrompt(c.e().b(),
                new OpenLinkClickListener(this));
    }
}
