package velvazo.helloworld;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog tied to the converter; cancel only delegates.
 */
final class ConversionProgressDialog extends ProgressDialog {
    final CurrencyConvActivity activity;

    public ConversionProgressDialog(CurrencyConvActivity currencyconvactivity, Context context) {
        super(context);
        activity = currencyconvactivity;
    }

    @Override
    public final void cancel() {
        super.cancel();
    }
}
