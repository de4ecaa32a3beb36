/*
 * Starts an export from the history window: it checks that external storage is mounted and, if so,
 * asks for confirmation before ExportConfirmListener writes the file.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

final class ExportClickListener implements View.OnClickListener {
	final MenuClickListener host;

	ExportClickListener(MenuClickListener host) {
		this.host = host;
	}

	public final void onClick(View v) {
		Resources res = this.host.host.activity.getResources();
		// Any storage state other than MEDIA_MOUNTED, such as read-only, only shows the
		// insert-card toast and no dialog.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			Toast.makeText(this.host.host.activity, res.getString(
					R.string.Please_put_sd_card_in), Toast.LENGTH_SHORT).show();
		else
			new AlertDialog.Builder(this.host.host.activity).setTitle(
					res.getString(R.string.hint)).setMessage(
					res.getString(R.string.texts_export_hint)).setNegativeButton(
					res.getString(R.string.cancel), new ExportCancelListener(
							this)).setPositiveButton(res.getString(R.string.ok),
					new ExportConfirmListener(this, res)).show();
	}
}
