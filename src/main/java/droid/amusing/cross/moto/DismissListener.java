/*
 * View click listener that dismisses its ThemedDialog; DialogBuilder attaches it to the negative
 * button when no negative listener was set.
 */
package droid.amusing.cross.moto;

import android.view.View;

class DismissListener implements View.OnClickListener {
	final DialogBuilder builder;
	private final ThemedDialog dialog;

	DismissListener(DialogBuilder dialogBuilder, ThemedDialog themedDialog) {
		builder = dialogBuilder;
		dialog = themedDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
