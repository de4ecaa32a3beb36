/*
 * Dialog button listener that does nothing, so the click only lets the dialog close; the host
 * reference is stored but never read here.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * Dismiss without action.
 */
final class DismissNoOpListener implements DialogInterface.OnClickListener {
    final AddConstantClickListener host;

    DismissNoOpListener(AddConstantClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
