/*
 * Plays the tap sound and shows a list dialog of copy choices from the copy_selection string
 * array; picking an item passes its index to CopySelectionDialogListener.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class CopySelectionClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    CopySelectionClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	activity.playSound(activity.tapSoundId);
	final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	final DialogInterface.OnClickListener listener = new CopySelectionDialogListener(this);
	// The index the dialog listener receives follows the order of the copy_selection array.
	builder.setItems(activity.getResources().getStringArray(R.array.copy_selection), listener);
	builder.show();
    }
}
