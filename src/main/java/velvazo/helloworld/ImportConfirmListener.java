/*
 * Copies every record from the external backup file into the app's own texts.xml, then redraws the
 * history window from the app's store. One UpdateChecker reads the backup, and a second one
 * pointed at the app's XmlFiles folder adds the records one by one, keeping their date, title,
 * text and extra. A null result shows an empty-file toast, and any exception ends the import with
 * a failure toast.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ImportConfirmListener implements DialogInterface.OnClickListener {
	private final Button deleteButton;
	private final Button exportButton;
	final ImportClickListener host;
	private final ListView listView;
	private final Button readButton;
	private final Resources resources;
	private final UpdateChecker store;
	private final EditText textInput;

	ImportConfirmListener(ImportClickListener host,
			UpdateChecker store, ListView listView,
			EditText textInput, Button readButton, Button deleteButton,
			Button exportButton, Resources resources) {
		this.host = host;
		this.store = store;
		this.listView = listView;
		this.textInput = textInput;
		this.readButton = readButton;
		this.deleteButton = deleteButton;
		this.exportButton = exportButton;
		this.resources = resources;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			String path_storage = Environment.getExternalStorageDirectory()
					.getPath();
			String package_name = this.host.host.host.activity
					.getPackageName();
			String path_backup = path_storage + "/" + "IdeaCalc-backup";
			// This folder and file name match those MenuClickListener gives the store it passes in
			// as this.store, so store_out writes to the file the refresh below reads.
			String path_xml_directory = "/data/data/" + package_name
					+ "/XmlFiles";

			// Two separate stores are used: store_in only reads the backup, and store_out only
			// adds to the app's file.
			UpdateChecker store_in = new UpdateChecker(path_backup, "texts.xml");
			UpdateChecker store_out = new UpdateChecker(path_xml_directory,
					"texts.xml");
			List<HistoryItem> list = store_in.loadItems();

			if (list != null) {
				// The list is reversed before it is replayed, so records are added in the opposite
				// of the order loadItems returns.
				Collections.reverse(list);
				Iterator<HistoryItem> iterator = list.iterator();
				while (iterator.hasNext()) {
					HistoryItem item = iterator.next();
					store_out.addItem(item.getDate(), item.getTitle(), item
							.getText(), item.getExtra());
				}
				// historyItems is replaced only after the loop, so the adapter and the
				// first-record text reflect the file after every add has run.
				this.host.host.host.activity.historyItems = this.store
						.loadItems();
				HistoryListAdapter hla = new HistoryListAdapter(
						this.host.host.host.activity,
						this.host.host.host.activity.historyItems);
				this.listView.setAdapter(hla);

				// Button and text states follow the same empty or non-empty rule as after a
				// delete.
				if ((this.host.host.host.activity.historyItems == null)
						|| (this.host.host.host.activity.historyItems.size() <= 0)) {
					this.textInput.setText("");
					this.readButton.setEnabled(false);
					this.deleteButton.setEnabled(false);
					this.exportButton.setEnabled(false);
				} else {
					this.textInput
							.setText(((HistoryItem) this.host.host.host.activity.historyItems
									.get(0)).getText());
					this.readButton.setEnabled(true);
					this.deleteButton.setEnabled(true);
					this.exportButton.setEnabled(true);
				}
				Toast
						.makeText(
								this.host.host.host.activity,
								this.resources
										.getString(R.string.texts_import_success),
								Toast.LENGTH_SHORT).show();
				return;
			} else {
				// If loadItems returns null, the user sees the xml_empty message.
				Toast.makeText(this.host.host.host.activity,
						this.resources.getString(R.string.xml_empty),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception while reading, adding or redrawing lands here; adds already made
			// before it are not undone by this code.
			Toast.makeText(
					this.host.host.host.activity,
					this.resources
							.getString(R.string.import_failed),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
