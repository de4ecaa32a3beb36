/*
 * Positive-button handler for the authorization hint that MenuClickListener shows when saving
 * another text is blocked.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class BecomePaidClickListener implements
		DialogInterface.OnClickListener {
	final MenuClickListener host;

	BecomePaidClickListener(MenuClickListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			// checkAuthorization can throw InterruptedException; it is only printed, so the click
			// simply ends.
			host.host.activity.checkAuthorization();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
