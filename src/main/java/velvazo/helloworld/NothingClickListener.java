/*
 * Dialog button handler for HelloWorldActivity with an empty body; its only effect is the dialog
 * closing.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class NothingClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    NothingClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
