package velvazo.helloworld;

import android.content.DialogInterface;

/**
 * The button of the add-constant authorization hint. It only closes it.
 */
final class AuthorizationHintOkListener implements DialogInterface.OnClickListener {
    final AddConstantClickListener host;

    AuthorizationHintOkListener(AddConstantClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
