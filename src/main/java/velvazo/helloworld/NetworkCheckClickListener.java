/*
 * Dialog button handler that starts equipment authorization when the activity reports an available
 * network. It shows a progress dialog, stores it on the activity, and runs AuthorizeRunnable on a
 * new thread, which reports back through the activity's handler. With no network, it shows a
 * dialog whose positive button opens the wireless settings.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

/**
 * Checks network availability and triggers equipment authorization.
 */
final class NetworkCheckClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;
    private final String equipmentId;

    NetworkCheckClickListener(HelloWorldActivity activity, String equipmentId) {
        this.activity = activity;
        this.equipmentId = equipmentId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.isNetworkAvailable()) {
            try {
                Resources res = activity.getResources();
                activity.progressDialog = ProgressDialog.show(activity, null,
                        res.getString(R.string.authorize_checking));
                // Authorization runs off the UI thread; this listener is passed in so that the
                // runnable can reach the activity.
                new Thread(new AuthorizeRunnable(this, equipmentId)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The cancel button gets a null listener, so it only closes the dialog.
            new AlertDialog.Builder(activity).setMessage(R.string.no_available_network)
                    .setPositiveButton(R.string.network_setting,
                            new WirelessSettingsClickListener(this))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }
}
