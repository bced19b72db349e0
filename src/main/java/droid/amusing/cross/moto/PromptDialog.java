/*
 * Static helpers that build and show two prompts through DialogBuilder: a quit confirmation and a
 * request to rate the game.
 */
package droid.amusing.cross.moto;

import android.content.Context;
import android.content.DialogInterface;

public class PromptDialog extends ThemedDialog {
	public static void showQuitConfirm(Context context,
			DialogInterface.OnClickListener onFinishClickListener) {
		DialogBuilder builder = new DialogBuilder(context);

		builder.setTitle("Confirm");
		builder.setMessage("Are you sure you want to quit the game?");
		// "yes" runs the caller's listener and then the dialog is dismissed; "no" only dismisses
		// it.
		builder.setPositiveButton("yes", onFinishClickListener);
		builder.setNegativeButton("no", new CancelListener());
		builder.create().show();
	}

	public static void showRatePrompt(Context context,
			DialogInterface.OnClickListener ratingButtonClickListener) {
		DialogBuilder builder = new DialogBuilder(context);

		builder.setTitle("Rate me in market");
		builder.setMessage("If you like MotoCross, please rating me in Android Market to support us. Thanks a lot.");
		// The caller decides what rating does; "later" just closes the dialog.
		builder.setPositiveButton("Rate me", ratingButtonClickListener);
		builder.setNegativeButton("later", new LaterListener());
		builder.create().show();
	}

	protected PromptDialog() {
		super(null, 0);
	}

}
