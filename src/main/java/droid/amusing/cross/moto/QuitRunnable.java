/*
 * Runnable posted to the UI thread on a back press; it shows the quit confirmation, whose yes
 * button finishes this activity.
 */
package droid.amusing.cross.moto;

class QuitRunnable implements Runnable {
    final MXMayhemLiteActivity activity;

    QuitRunnable(MXMayhemLiteActivity mxMayhemLiteActivity)
    {
        activity = mxMayhemLiteActivity;
    }

    @Override
    public void run() {
        PromptDialog.showQuitConfirm(activity, new FinishListener(this));
    }

}
