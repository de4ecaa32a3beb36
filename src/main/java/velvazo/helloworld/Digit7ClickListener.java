/*
 * Keypad button handler that appends the digit 7 to the end of the activity's amount field,
 * whatever it already holds.
 */
package velvazo.helloworld;

import android.view.View;

final class Digit7ClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    Digit7ClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.amountInput.getText().append("7");
    }
}
