/*
 * Progress dialog tied to a CurrencyConvActivity; cancel only defers to ProgressDialog, so it
 * behaves like a plain progress dialog.
 */
package velvazo.helloworld;

import android.app.ProgressDialog;
import android.content.Context;

final class ConversionProgressDialog extends ProgressDialog {
    final CurrencyConvActivity activity;

    public ConversionProgressDialog(CurrencyConvActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        super.cancel();
    }
}
