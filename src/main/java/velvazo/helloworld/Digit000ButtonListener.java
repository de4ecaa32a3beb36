/*
 * Click handler that appends "000" to the end of the converter input, whatever the cursor
 * position, then has HexConvActivity recompute its results.
 */
package velvazo.helloworld;

import android.view.View;

final class Digit000ButtonListener implements View.OnClickListener {
    final HexConvActivity activity;

    Digit000ButtonListener(final HexConvActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.inputText.getText().append("000");
        this.activity.updateResults();
    }
}
