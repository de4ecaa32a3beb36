/*
 * Opens the system wireless settings screen from the activity of the parent
 * NetworkCheckClickListener. It is started for a result with request code 0, so the activity's
 * onActivityResult is called when the user returns.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the wireless settings screen.
 */
final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final NetworkCheckClickListener parent;

    WirelessSettingsClickListener(NetworkCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.startActivityForResult(
                new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
    }
}
