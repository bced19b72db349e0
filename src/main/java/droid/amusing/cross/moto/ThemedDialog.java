/*
 * Dialog subclass that only forwards a context and theme resource to Dialog.
 */
package droid.amusing.cross.moto;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
	public ThemedDialog(Context context, int theme) {
		super(context, theme);
	}
}
