/*
 * Dialog button handler that calls HelloWorldActivity.refresh when clicked; the dialog still
 * closes as usual after the press.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class InvokeRefreshClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    InvokeRefreshClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.refresh();
    }
}
