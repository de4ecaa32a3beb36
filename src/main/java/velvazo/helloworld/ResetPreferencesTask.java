/*
 * Background task that stores the result of AuthorizationChecker.checkAuthorization on the
 * activity. When that status is 0, it writes authorized=false and font_size="28" to the default
 * shared preferences.
 */
package velvazo.helloworld;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

final class ResetPreferencesTask extends AsyncTask<Object, Object, Object> {
    final HelloWorldActivity activity;

    public ResetPreferencesTask(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.activity.authorizationStatus = AuthorizationChecker.checkAuthorization(this.activity);
        if(this.activity.authorizationStatus == 0) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
            editor.putBoolean("authorized", false);
            editor.putString("font_size", "28");
            // commit() writes synchronously, which AsyncTask allows here because doInBackground
            // runs off the main thread; the task returns null.
            editor.commit();
        }

        return null;
    }
}
