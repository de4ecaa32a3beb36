/*
 * Keypad button handler that appends the digit 8 to the end of the activity's amount field,
 * whatever it already holds.
 */
package velvazo.helloworld;

import android.view.View;

final class Digit8ClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    Digit8ClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.amountInput.getText().append("8");
    }
}
