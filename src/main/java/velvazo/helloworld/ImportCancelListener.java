package velvazo.helloworld;

import android.content.DialogInterface;

final class ImportCancelListener implements DialogInterface.OnClickListener {
	final ImportClickListener host;

	ImportCancelListener(ImportClickListener paramImportClickListener) {
		this.host = paramImportClickListener;
	}

	/**
	 * Declining the import hint changes nothing.
	 */
	public final void onClick(DialogInterface dialog, int which) {
	}
}
