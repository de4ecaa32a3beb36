/*
 * OK handler for AuthResultHandler's check-error dialog; it adds no action, and the dialog closes
 * on its own.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class AuthErrorOkListener implements DialogInterface.OnClickListener {
    final AuthResultHandler handler;

    AuthErrorOkListener(AuthResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
