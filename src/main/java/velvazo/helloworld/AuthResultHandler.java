/*
 * Receives the outcome of the authorization check on the main thread and turns activity.authResult
 * into stored preferences and a message dialog. Only messages whose what equals 111111 are
 * handled, and each one closes the activity's progress dialog first. A result in 1..9999 marks the
 * device authorized and 0 marks it unauthorized. Any other value only reports a check error and
 * leaves the stored values as they were.
 */
package velvazo.helloworld;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

final class AuthResultHandler extends Handler {
    final HelloWorldActivity activity;

    AuthResultHandler(HelloWorldActivity helloworldactivity) {
        activity = helloworldactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 111111) {
            activity.progressDialog.dismiss();
            Resources resources = activity.getResources();
            // Success writes exactly the three values AddConstantClickListener checks, so more
            // than two constants can then be saved on this device. Example: authResult 42 takes
            // this branch; 10000 falls to the error dialog.
            if (activity.authResult > 0 && activity.authResult < 10000) {
                android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putString("equipment_id", AppUtils.getEquipmentId(activity));
                editor.putBoolean("authorized", true);
                editor.putString("font_size", "24");
                editor.commit();
                (new android.app.AlertDialog.Builder(activity)).setTitle(((CharSequence) (null))).setMessage(resources.getString(R.string.authorize_success)).setPositiveButton(resources.getString(R.string.yes_i_know), new AuthSuccessOkListener(this)).create().show();
                return;
            }
            if (activity.authResult == 0) {
                // Failure resets authorized and font_size but keeps the saved equipment id.
                android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean("authorized", false);
                editor.putString("font_size", "28");
                editor.commit();
                (new android.app.AlertDialog.Builder(activity)).setTitle(((CharSequence) (null))).setMessage(resources.getString(R.string.authorize_failed)).setPositiveButton(R.string.yes_i_know, new AuthFailOkListener(this)).create().show();
                return;
            } else {
                (new android.app.AlertDialog.Builder(activity)).setTitle(((CharSequence) (null))).setMessage(resources.getString(R.string.authorize_check_error)).setPositiveButton(R.string.yes_i_know, new AuthErrorOkListener(this)).create().show();
                return;
            }
        } else {
            return;
        }
    }
}
