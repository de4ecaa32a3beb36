/*
 * Opens HexConvActivity for a result with request code 1, then calls the activity's setPanel with
 * its own panelId.
 */
package velvazo.helloworld;

import android.content.Intent;
import android.view.View;

final class OpenHexConvListener implements View.OnClickListener {
	final HelloWorldActivity activity;

	OpenHexConvListener(
			HelloWorldActivity helloWorldActivity) {
		this.activity = helloWorldActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, HexConvActivity.class);
		// Request code 1 is what the activity's onActivityResult receives for this launch.
		this.activity.startActivityForResult(intent, 1);
		this.activity.setPanel(activity.panelId);
	}
}
