/*
 * Negative button of the read confirmation; cancelling leaves the history window open and the
 * display unchanged.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class ReadCancelListener implements DialogInterface.OnClickListener {
	final ReadClickListener host;

	ReadCancelListener(ReadClickListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
