/*
 * Listener for the rate prompt's "later" button that only dismisses the dialog.
 */
package droid.amusing.cross.moto;

import android.content.DialogInterface;

class LaterListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
