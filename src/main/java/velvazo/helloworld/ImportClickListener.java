/*
 * Starts an import from the history window. It checks that external storage is mounted and that
 * texts.xml exists in the IdeaCalc-backup folder on it, then asks for confirmation.
 * ImportConfirmListener receives the store and all widgets so it can load the records and redraw
 * the window. The storage check and the file check each end the click with a toast when they fail.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;

final class ImportClickListener implements View.OnClickListener {
	final MenuClickListener host;
	private final Button exportButton;
	private final Button readButton;
	private final Button deleteButton;
	private final ListView listView;
	private final UpdateChecker store;
	private final EditText textInput;

	ImportClickListener(MenuClickListener host,
			UpdateChecker store, ListView listView,
			EditText textInput, Button readButton, Button deleteButton,
			Button exportButton) {
		this.host = host;
		this.store = store;
		this.listView = listView;
		this.textInput = textInput;
		this.readButton = readButton;
		this.deleteButton = deleteButton;
		this.exportButton = exportButton;
	}

	public final void onClick(View v) {
		Resources res = this.host.host.activity.getResources();
		// Any state other than MEDIA_MOUNTED stops here with a toast, before any path is built.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			Toast.makeText(this.host.host.activity, res.getString(
					R.string.Please_put_sd_card_in), Toast.LENGTH_SHORT).show();
		else {
			String path_storage = Environment.getExternalStorageDirectory()
					.getPath();
			String path_backup = path_storage + "/" + "IdeaCalc-backup";
			// If the storage path were /sdcard this would give /sdcard/IdeaCalc-backup/texts.xml,
			// the same folder and file name ImportConfirmListener reads from.
			String path_xml = path_backup + "/" + "texts.xml";
			// A missing file only raises a toast; no confirmation dialog is shown.
			if (!new File(path_xml).exists()) {
				Toast.makeText(this.host.host.activity, res.getString(
						R.string.text_xml_file_not_exist), Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// The file is only checked for existence; its contents are first read when the OK
			// button runs.
			new AlertDialog.Builder(this.host.host.activity).setTitle(
					res.getString(R.string.hint)).setMessage(
					res.getString(R.string.texts_import_hint)).setNegativeButton(
					res.getString(R.string.cancel), new ImportCancelListener(
							this)).setPositiveButton(
					res.getString(R.string.ok), new ImportConfirmListener(this,
							this.store, this.listView, this.textInput,
							this.readButton, this.deleteButton,
							this.exportButton, res)).show();
		}
	}
}
