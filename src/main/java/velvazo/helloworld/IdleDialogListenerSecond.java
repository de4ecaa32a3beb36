/*
 * Dialog button listener whose click performs no action and lets the dialog close; the activity
 * reference it holds is not read.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * No-op dialog click listener (dismiss).
 */
final class IdleDialogListenerSecond implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    IdleDialogListenerSecond(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
