package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * The button only closes the success dialog.
 */
final class AuthSuccessOkListener implements DialogInterface.OnClickListener {
    final AuthResultHandler handler;

    AuthSuccessOkListener(AuthResultHandler AuthResultHandler) {
        handler = AuthResultHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
