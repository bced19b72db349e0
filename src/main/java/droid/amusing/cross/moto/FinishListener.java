/*
 * Dialog button listener that finishes the activity held by its QuitRunnable; it is the quit
 * prompt's positive action.
 */
package droid.amusing.cross.moto;

import android.content.DialogInterface;

class FinishListener implements DialogInterface.OnClickListener {
	final QuitRunnable owner;

	FinishListener(QuitRunnable quitRunnable) {
		owner = quitRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
