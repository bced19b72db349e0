/*
 * Negative-button click handler that calls the builder's negative listener with BUTTON_NEGATIVE
 * and then dismisses the dialog, so that listener need not close it.
 */
package droid.amusing.cross.moto;

import android.content.DialogInterface;
import android.view.View;

class NegativeListener implements View.OnClickListener {
	final DialogBuilder builder;
	private final ThemedDialog dialog;

	NegativeListener(DialogBuilder dialogBuilder, ThemedDialog themedDialog) {
		builder = dialogBuilder;
		dialog = themedDialog;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
