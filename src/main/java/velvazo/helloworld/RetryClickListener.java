/*
 * Dialog button handler that runs HelloWorldActivity.checkAuthorization again; an
 * InterruptedException from it is only printed, and the click then ends quietly.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    RetryClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.checkAuthorization();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
