package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * The button only closes its dialog.
 */
final class IgnoreClickListener implements DialogInterface.OnClickListener {
    final HelloWorldActivity activity;

    IgnoreClickListener(HelloWorldActivity helloworldactivity) {
        activity = helloworldactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
