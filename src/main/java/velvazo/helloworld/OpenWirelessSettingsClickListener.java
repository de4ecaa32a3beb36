/*
 * Dialog button handler that opens the system wireless settings screen for a result, so the
 * outcome returns to HelloWorldActivity's onActivityResult with request code 0.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenWirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    OpenWirelessSettingsClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
    }
}
