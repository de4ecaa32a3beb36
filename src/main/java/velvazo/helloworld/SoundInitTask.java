/*
 * Runs the activity's initSound off the main thread. Any Exception it throws is caught and
 * reported only as a fixed message on standard output, so the task always returns null.
 */
package velvazo.helloworld;

import android.os.AsyncTask;

final class SoundInitTask extends AsyncTask<Object, Object, Object> {
    final HelloWorldActivity activity;

    public SoundInitTask(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            this.activity.initSound();
        }
        catch(Exception e) {
            System.out.println("initSoundTask error!");
        }

        return null;
    }
}
