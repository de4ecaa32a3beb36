/*
 * Reacts to a new choice in the source-currency spinner by setting its prompt text and clearing
 * the shown result, so an old result is not left beside a changed pair.
 */
package velvazo.helloworld;

import android.view.View;
import android.widget.AdapterView;

final class FromCurrencySelectedListener implements AdapterView.OnItemSelectedListener {
    final CurrencyConvActivity activity;

    FromCurrencySelectedListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.fromSpinner.setPrompt(activity.getResources().getString(R.string.from_currency));
        activity.resultView.setText("");
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        System.out.println("没选中");
    }
}
