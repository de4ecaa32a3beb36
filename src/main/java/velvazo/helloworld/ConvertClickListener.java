/*
 * Starts a currency conversion from the two spinners and the typed amount. It first saves both
 * spinner positions to the activity's private preferences. It then checks that the amount parses
 * as a number, builds the query line shown with the result and asks the activity to request the
 * rate. Any exception along the way shows a centred toast instead.
 */
package velvazo.helloworld;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class ConvertClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    ConvertClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            int fromCurrencySelected = activity.fromSpinner.getSelectedItemPosition();
            int toCurrencySelected = activity.toSpinner.getSelectedItemPosition();
            // Positions are saved before the amount is checked, so they persist even when the
            // amount is rejected.
            android.content.SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editor.putInt("fromCurrencyPosition", fromCurrencySelected);
            editor.putInt("toCurrencyPosition", toCurrencySelected);
            editor.commit();
            // throws on non-numeric input, which shows the toast below
            Double.parseDouble(activity.amountInput.getText().toString());
            activity.queryText = "";
            CurrencyInfo fromCurrency = activity.currencies[fromCurrencySelected];
            CurrencyInfo toCurrency = activity.currencies[toCurrencySelected];
            // Example: amount "100" from USD to EUR gives "100 USD = ? EUR" followed by a newline.
            activity.queryText = activity.amountInput.getText().toString() + " " + fromCurrency.code + " = ? " + toCurrency.code + "\n";
            activity.requestRate(fromCurrency.code, toCurrency.code);
            return;
        } catch (Exception exception) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.please_input_correct_digital), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
