/*
 * Dialog button handler with an empty click body; it only keeps a reference to its
 * AddConstantClickListener owner.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    final AddConstantClickListener owner;

    DialogOkListener(final AddConstantClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
