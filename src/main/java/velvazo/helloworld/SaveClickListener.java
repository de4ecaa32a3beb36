/*
 * Saves the activity's current input as a new record when the title dialog's Save button is
 * pressed.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Date;

final class SaveClickListener implements DialogInterface.OnClickListener {
	private final UpdateChecker store;
	private final EditText textInput;
	final MenuClickListener host;

	SaveClickListener(MenuClickListener host,
			UpdateChecker store, EditText textInput) {
		this.host = host;
		this.store = store;
		this.textInput = textInput;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The formatted current time becomes the record's date and id, which DeleteConfirmListener
		// later passes to deleteItem; the extra field is left empty.
		String id = Formats.dateFormat.format(new Date());
		store.addItem(id, this.textInput.getText().toString(),
				this.host.host.activity.inputText.getText().toString(), "");
	}
}
