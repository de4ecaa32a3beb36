package velvazo.helloworld;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Date;

/**
 * The positive button of the save dialog. The id is the current time formatted by
 * Formats.dateFormat, and delete later finds the record by this value.
 */
final class SaveClickListener implements DialogInterface.OnClickListener {
	private final UpdateChecker store;
	private final EditText textInput;
	final MenuClickListener host;

	SaveClickListener(MenuClickListener paramMenuClickListener,
			UpdateChecker paramUpdateChecker, EditText paramEditText) {
		this.host = paramMenuClickListener;
		this.store = paramUpdateChecker;
		this.textInput = paramEditText;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String id = Formats.dateFormat.format(new Date());
		// The title comes from the dialog field and the text from the activity's input. Extra is
		// left empty.
		store.addItem(id, this.textInput.getText().toString(),
				this.host.host.activity.inputText.getText().toString(), "");
	}
}
