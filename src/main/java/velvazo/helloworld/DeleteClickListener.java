/*
 * Opens a confirmation dialog when the history window's delete button is pressed. It holds the
 * store, list and widgets only to hand them to DeleteConfirmListener, which does the deletion and
 * redraws the window, while DeleteCancelListener just closes the dialog.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

final class DeleteClickListener implements View.OnClickListener {
	private final Button deleteButton;
	private final Button exportButton;
	private final EditText textInput;
	private final ListView listView;
	final MenuClickListener host;
	private final Button readButton;
	private final UpdateChecker store;

	DeleteClickListener(MenuClickListener host,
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

	public final void onClick(View view) {
		// The dialog and its strings come from the activity reached through two host links, since
		// this listener has no context of its own.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.host.host.activity);
		builder.setMessage(
				this.host.host.activity.getResources().getString(
						R.string.be_sure_to_delete_this_record))
				.setPositiveButton(
						this.host.host.activity.getResources().getString(
								R.string.ok),
						new DeleteConfirmListener(this, this.store,
								this.listView, this.textInput, this.readButton,
								this.deleteButton, this.exportButton))
				.setNegativeButton(
						this.host.host.activity.getResources().getString(
								R.string.cancel), new DeleteCancelListener(this));
		// Nothing is deleted here; which record goes is decided only when the OK button runs.
		builder.create().show();
	}
}
