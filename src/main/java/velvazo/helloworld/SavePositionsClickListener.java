/*
 * Saves the current source and target spinner positions to the activity's private preferences,
 * then finishes the activity.
 */
package velvazo.helloworld;

import android.content.Context;
import android.view.View;

final class SavePositionsClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    SavePositionsClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Private, activity-scoped preferences; the keys match those in ConvertClickListener.
            android.content.SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
            int fromCurrencySelected = activity.fromSpinner.getSelectedItemPosition();
            int toCurrencySelected = activity.toSpinner.getSelectedItemPosition();
            editor.putInt("fromCurrencyPosition", fromCurrencySelected);
            editor.putInt("toCurrencyPosition", toCurrencySelected);
            // commit writes synchronously, so the values are stored before finish runs.
            editor.commit();
            activity.finish();
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
