/*
 * Dialog button listener with an empty click handler, so pressing the button only closes the
 * dialog; the activity reference is stored but unused.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * No-op dialog click listener (dismiss) - second instance.
 */
final class IdleDialogListenerAlt implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    IdleDialogListenerAlt(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
