/*
 * Negative button of the delete confirmation; cancelling the dialog leaves the record and the
 * history list untouched.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final DeleteClickListener host;

	DeleteCancelListener(DeleteClickListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
