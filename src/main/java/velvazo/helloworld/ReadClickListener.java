/*
 * Asks for confirmation before the selected record's text is loaded into the calculator display;
 * it carries the store and the history Dialog only to pass them to ReadConfirmListener.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class ReadClickListener implements View.OnClickListener {
	final MenuClickListener host;
	private final Dialog dialog;
	private final UpdateChecker store;

	ReadClickListener(MenuClickListener host,
			UpdateChecker store, Dialog dialog) {
		this.host = host;
		this.store = store;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.host.host.activity);
		builder.setMessage(
				this.host.host.activity.getResources().getString(
						R.string.be_sure_to_read_out_this_record))
				.setPositiveButton(
						this.host.host.activity.getResources().getString(
								R.string.ok),
						new ReadConfirmListener(this, this.store, this.dialog))
				.setNegativeButton(
						this.host.host.activity.getResources().getString(
								R.string.cancel), new ReadCancelListener(this));
		// The record to read is not fixed here; ReadConfirmListener uses the activity's
		// selectedIndex when OK is pressed.
		builder.create().show();
	}
}
