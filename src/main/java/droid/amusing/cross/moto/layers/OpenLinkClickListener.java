/*
 * Dialog click handler that opens Settings.marketDetailsUrl with an ACTION_VIEW intent, whichever
 * button was pressed.
 */
package droid.amusing.cross.moto.layers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.cocos2d.e.c;

import droid.amusing.cross.moto.common.Settings;

class OpenLinkClickListener implements DialogInterface.OnClickListener {

    final ShowLinkDialogTask task;

    OpenLinkClickListener(ShowLinkDialogTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(Settings.marketDetailsUrl));

        // When c.e().b() returns null, the click does nothing and no activity is started.
        if (c.e().b() != null) {
            c.e().b().startActivity(intent);
        }
    }
}
