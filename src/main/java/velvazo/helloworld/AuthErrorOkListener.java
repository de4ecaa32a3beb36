package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * The button only closes the error dialog.
 */
final class AuthErrorOkListener implements DialogInterface.OnClickListener {
    final AuthResultHandler handler;

    AuthErrorOkListener(AuthResultHandler AuthResultHandler) {
        handler = AuthResultHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
