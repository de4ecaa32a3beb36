/*
 * Negative button of the import hint dialog; it does nothing, so the dialog closes and no records
 * are read.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class ImportCancelListener implements DialogInterface.OnClickListener {
	final ImportClickListener host;

	ImportCancelListener(ImportClickListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
