/*
 * Collects a dialog's title, message and up to two buttons through chained setters, then create()
 * inflates the alert layout into a ThemedDialog and wires each button. Clicks go through
 * PositiveListener, NegativeListener or DismissListener. The first two read this builder's
 * listener fields at click time and then dismiss the dialog.
 */
package droid.amusing.cross.moto;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import droid.amsing.cross.moto.R;

public class DialogBuilder {
	private final Context context;
	private boolean cancelable;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private Bitmap icon;
	private View customView;
	/**
	 * These are package-visible so PositiveListener and NegativeListener can read them when a
	 * button is clicked, not when create() ran.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public ThemedDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ThemedDialog dialog = new ThemedDialog(context, R.style.Dialog);

		View layout = inflater.inflate(
				R.layout.alert,
				null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(cancelable);

		((TextView) layout.findViewById(R.id.title)).setText(title);

		// A null button text hides the button. Text with a null positive listener shows the button
		// without attaching any click handler.
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positiveButton))
					.setText(positiveText);
			if (positiveListener != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new PositiveListener(this, dialog));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}

		if (negativeText != null) {
			((Button) layout.findViewById(R.id.negativeButton))
					.setText(negativeText);
			// Without a negative listener the button still closes the dialog through
			// DismissListener.
			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new NegativeListener(this, dialog));
			} else {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new DismissListener(this, dialog));
			}
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

		// A message takes precedence. The content area is replaced with customView only when there
		// is no message and no icon.
		if (message != null) {
			((TextView) layout.findViewById(R.id.message)).setText(message);
		} else if (icon == null && customView != null) {
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(
					customView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Each setter returns the builder so calls can be chained; a later call overwrites the earlier
	 * text and listener.
	 */
	public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
}
