/*
 * Negative-button handler for the save-title dialog; it does nothing, so the dialog closes and no
 * record is saved.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final MenuClickListener host;
	CancelClickListener(MenuClickListener host) {
		this.host = host;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		/* User clicked Cancel */
	}
}
