/*
 * Negative button of the export hint dialog; it does nothing, so the dialog closes without
 * exporting.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class ExportCancelListener implements DialogInterface.OnClickListener {
	final ExportClickListener host;

	ExportCancelListener(ExportClickListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
