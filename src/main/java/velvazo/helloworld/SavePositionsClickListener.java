package velvazo.helloworld;

import android.view.View;

/**
 * Stores both spinner positions, then closes the screen.
 */
final class SavePositionsClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    SavePositionsClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Mode 0 is private, activity-scoped preferences; the keys match those in
            // ConvertClickListener.
            android.content.SharedPreferences.Editor editor = activity.getPreferences(0).edit();
            int fromCurrencySelected = activity.fromSpinner.getSelectedItemPosition();
            int toCurrencySelected = activity.toSpinner.getSelectedItemPosition();
            editor.putInt("fromCurrencyPosition", fromCurrencySelected);
            editor.putInt("toCurrencyPosition", toCurrencySelected);
            editor.commit();
            // Runs only after commit; any exception leaves the screen open without notice.
            activity.finish();
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
