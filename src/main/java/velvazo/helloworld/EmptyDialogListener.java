/*
 * Handles a dialog click with an empty body, so a click causes only what the dialog does by
 * itself.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    final AddConstantClickListener owner;

    EmptyDialogListener(final AddConstantClickListener owner) {
	this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
