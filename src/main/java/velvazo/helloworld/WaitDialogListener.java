/*
 * Dialog button handler that calls the activity's waitForSounds on the UI thread. If the wait is
 * interrupted, the stack trace is printed and the click otherwise has no effect.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * Calls the activity's waitForSounds when the dialog button is clicked.
 */
final class WaitDialogListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    WaitDialogListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.waitForSounds();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
