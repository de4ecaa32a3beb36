package velvazo.helloworld;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Confirms deletion of the selected record. The list view, the preview field and the three buttons
 * are handed on so the confirm step can refresh the history dialog in place.
 */
final class DeleteClickListener implements View.OnClickListener {
	private final Button deleteButton;
	private final Button exportButton;
	private final EditText textInput;
	private final ListView listView;
	final MenuClickListener host;
	private final Button readButton;
	private final UpdateChecker store;

	DeleteClickListener(MenuClickListener paramMenuClickListener,
			UpdateChecker paramUpdateChecker, ListView paramListView,
			EditText paramEditText, Button paramButton1, Button paramButton2,
			Button paramButton3) {
		this.host = paramMenuClickListener;
		this.store = paramUpdateChecker;
		this.listView = paramListView;
		this.textInput = paramEditText;
		this.readButton = paramButton1;
		this.deleteButton = paramButton2;
		this.exportButton = paramButton3;
	}

	public final void onClick(View view) {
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
		builder.create().show();
	}
}
