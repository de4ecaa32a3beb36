package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * Resets calculator state when the dialog button is clicked.
 */
final class ResetDialogListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    ResetDialogListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.resetCalculator();
    }
}
