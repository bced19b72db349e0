/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package droid.amusing.cross.moto;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
