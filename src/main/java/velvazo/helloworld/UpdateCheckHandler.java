/*
 * Main-thread handler for update-check results, whose message carries an UpdateInfo in obj and a
 * what code. If the version equals the activity's current one, a latest-version toast appears only
 * when what is 1. A different version opens the update dialog and records the check time. A null
 * obj shows a connection-failed toast, again only when what is 1.
 */
package velvazo.helloworld;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Date;

final class UpdateCheckHandler extends Handler {
    final HelloWorldActivity activity;

    public UpdateCheckHandler(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        Resources resources = this.activity.getResources();
        try {
            // On an interrupted thread all handling is skipped, but the message still reaches the
            // superclass.
            if(!Thread.currentThread().isInterrupted()) {
                if(message.obj != null) {
                    // A null version throws here; the catch below prints it and skips the dialog.
                    if(((UpdateInfo)message.obj).getVersion().equals(this.activity.getCurrentVersion())) {
                        if(message.what == 1) {
                            Toast.makeText(this.activity, resources.getString(R.string.latest_version), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        this.activity.showUpdateDialog(((UpdateInfo)message.obj));
                        // The check time is recorded only when the versions differ, in the
                        // activity's private file, not the default preferences.
                        SharedPreferences preferences = this.activity.getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // The check time is stored as milliseconds since the epoch.
                        long now = new Date().getTime();
                        editor.putLong("lastUpdateCheckTime", now);
                        editor.commit();
                    }
                }
                else if(message.what == 1) {
                    Toast.makeText(this.activity, resources.getString(R.string.connect_failed), Toast.LENGTH_SHORT).show();
                }
            }

            super.handleMessage(message);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
