/*
 * Exchanges the source and target currencies by reading both spinner positions first and then
 * setting each spinner to the other's. Example: from 3 and to 7 become from 7 and to 3.
 */
package velvazo.helloworld;

import android.view.View;

final class SwapCurrenciesClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    SwapCurrenciesClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int fromCurrencySelected = activity.fromSpinner.getSelectedItemPosition();
        int toCurrencySelected = activity.toSpinner.getSelectedItemPosition();
        activity.fromSpinner.setSelection(toCurrencySelected);
        activity.toSpinner.setSelection(fromCurrencySelected);
    }
}
