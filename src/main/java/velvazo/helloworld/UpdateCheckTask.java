/*
 * Background task that fetches update info with UpdateChecker.fetchUpdateInfo and sends it to the
 * activity's updateHandler, tagged with the what code given at construction.
 */
package velvazo.helloworld;

import android.os.AsyncTask;
import android.os.Message;

final class UpdateCheckTask extends AsyncTask<Object, Object, Object> {
    final HelloWorldActivity activity;
    int messageWhat;

    public UpdateCheckTask(final HelloWorldActivity activity, int messageWhat) {
        super();
        this.activity = activity;
        this.messageWhat = messageWhat;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Message message = new Message();
        try {
            message.obj = UpdateChecker.fetchUpdateInfo();
            message.what = this.messageWhat;
            this.activity.updateHandler.sendMessage(message);
        }
        catch(Exception e) {
            // If fetchUpdateInfo throws, obj stays null and what stays 0, so UpdateCheckHandler
            // shows no toast for this message.
            this.activity.updateHandler.sendMessage(message);
            e.printStackTrace();
        }

        return null;
    }
}
