/*
 * Loads the selected history record into the activity: the display is reset, the record's text is
 * shown, the list is reloaded from the store and the history window is closed.
 */
package velvazo.helloworld;

import android.app.Dialog;
import android.content.DialogInterface;

final class ReadConfirmListener implements DialogInterface.OnClickListener {
	final ReadClickListener host;
	private final Dialog dialog;
	private final UpdateChecker store;

	ReadConfirmListener(ReadClickListener host,
			UpdateChecker store, Dialog dialog) {
		this.host = host;
		this.store = store;
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.host.host.host.activity.resetDisplay();
		this.host.host.host.activity
				.showText(((HistoryItem) this.host.host.host.activity.historyItems
						.get(this.host.host.host.activity.selectedIndex))
						.getText());
		this.host.host.host.activity.historyItems = this.store.loadItems();
		// this.dialog is the history window from MenuClickListener, not the confirmation dialog
		// passed in as the parameter, which closes by itself after its button click.
		this.dialog.dismiss();
	}
}
