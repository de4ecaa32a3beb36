/*
 * OK handler for AuthResultHandler's authorization-failed dialog; it adds no action, and the
 * dialog closes on its own.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

final class AuthFailOkListener implements DialogInterface.OnClickListener {
    final AuthResultHandler handler;

    AuthFailOkListener(AuthResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
