/*
 * Broadcast receiver that shows or hides the activity's ad container and, when showing it, moves
 * it to one of the two placements the activity built.
 */
package droid.amusing.cross.moto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AdVisibilityReceiver extends BroadcastReceiver {
	final MXMayhemLiteActivity activity;

    AdVisibilityReceiver(MXMayhemLiteActivity mxMayhemLiteActivity) {
		activity = mxMayhemLiteActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {//respond for broadcast to set show or hide ad view
		// Any isShow value other than "1", including a missing one, hides the container; "1" with
		// gravity "1" picks the bottom placement, and any other gravity picks the top one.
		if ("1".equals(intent.getExtras().getString("isShow"))) {
			if(intent.getExtras().getString("gravity").equals("1")){
				activity.adContainer.setLayoutParams(activity.bottomAdParams);
			} else {
				activity.adContainer.setLayoutParams(activity.topAdParams);
			}
            activity.adContainer.setVisibility(View.VISIBLE);
        } else {
            activity.adContainer.setVisibility(View.GONE);
        }
	}

}
