/*
 * Deletes the selected history record once the user confirms, then rebuilds the list view and
 * widget states from the store. The record is found by the activity's selectedIndex in a fresh
 * loadItems result and removed by its date string, which serves as its id. The activity's
 * historyItems are then replaced, so later row clicks, reads and deletes index the reloaded list.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

final class DeleteConfirmListener implements
		DialogInterface.OnClickListener {
	private final Button deleteButton;
	private final Button exportButton;
	private final EditText textInput;
	private final ListView listView;
	final DeleteClickListener host;
	private final Button readButton;
	private final UpdateChecker store;

	DeleteConfirmListener(DeleteClickListener host,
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

	public final void onClick(DialogInterface dialog, int which) {
		// selectedIndex is set by HistoryItemClickListener; for example index 2 picks the third
		// item loadItems returns, and that item's date string is passed to deleteItem.
		int orgIndex = this.host.host.host.activity.selectedIndex;
		String id = ((HistoryItem) this.store.loadItems().get(orgIndex))
				.getDate();
		this.store.deleteItem(id);
		this.host.host.host.activity.historyItems = this.store.loadItems();
		HistoryListAdapter hla = new HistoryListAdapter(
				this.host.host.host.activity,
				this.host.host.host.activity.historyItems);
		this.listView.setAdapter(hla);
		// With no records left the text box is cleared and read, delete and export are disabled;
		// otherwise the first record's text is shown, the same state MenuClickListener sets when
		// it opens the window.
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
		Toast.makeText(
				this.host.host.host.activity,
				this.host.host.host.activity.getResources().getString(
						R.string.record_deleted), Toast.LENGTH_SHORT).show();
	}
}
