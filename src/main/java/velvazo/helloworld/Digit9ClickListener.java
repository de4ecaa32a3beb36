/*
 * Keypad button handler that appends the digit 9 to the end of the activity's amount field,
 * whatever it already holds.
 */
package velvazo.helloworld;

import android.view.View;

final class Digit9ClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    Digit9ClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.amountInput.getText().append("9");
    }
}
