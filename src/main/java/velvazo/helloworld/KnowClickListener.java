/*
 * Negative button of the authorization hint; it does nothing, so the dialog closes and no save
 * dialog opens.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class KnowClickListener implements
		DialogInterface.OnClickListener {
	final MenuClickListener host;

	KnowClickListener(MenuClickListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
		/* User acknowledged the hint */
	}
}
