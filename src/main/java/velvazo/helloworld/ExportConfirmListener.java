/*
 * Confirmed export: asks the activity to export texts.xml and then shows a success toast.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

final class ExportConfirmListener implements DialogInterface.OnClickListener {
	final ExportClickListener host;
	private final Resources resources;

	ExportConfirmListener(ExportClickListener host,
			Resources resources) {
		this.host = host;
		this.resources = resources;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// No result is checked; the toast appears whenever exportFile returns without throwing.
		this.host.host.host.activity.exportFile("texts.xml");
		Toast.makeText(this.host.host.host.activity,
				this.resources.getString(R.string.texts_export_success),
				Toast.LENGTH_SHORT).show();
	}
}
