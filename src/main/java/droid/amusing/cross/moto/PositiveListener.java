/*
 * Positive-button click handler that calls the builder's positive listener with BUTTON_POSITIVE
 * and then dismisses the dialog; the listener is read from the builder at click time.
 */
package droid.amusing.cross.moto;

import android.content.DialogInterface;
import android.view.View;

class PositiveListener implements View.OnClickListener {
	private final ThemedDialog dialog;
	final DialogBuilder builder;

	PositiveListener(DialogBuilder dialogBuilder, ThemedDialog themedDialog) {
		builder = dialogBuilder;
		dialog = themedDialog;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
