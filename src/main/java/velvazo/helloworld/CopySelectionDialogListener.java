/*
 * Passes the index of the picked copy choice to the activity's copySelection method, reaching the
 * activity through the button listener that built the dialog.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class CopySelectionDialogListener implements DialogInterface.OnClickListener {
    final CopySelectionClickListener parent;

    CopySelectionDialogListener(final CopySelectionClickListener parent) {
	this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
	parent.activity.copySelection(which);
    }
}
