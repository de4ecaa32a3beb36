/*
 * Dialog button listener whose click does nothing, so the dialog simply closes; the activity
 * reference is kept but not used.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * No-op dialog click listener (dismiss).
 */
final class IdleDialogListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    IdleDialogListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
