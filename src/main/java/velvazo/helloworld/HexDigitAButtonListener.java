/*
 * Click handler that appends "A" to the end of the converter input, whatever the cursor position,
 * then has HexConvActivity recompute its results.
 */
package velvazo.helloworld;

import android.view.View;

final class HexDigitAButtonListener implements View.OnClickListener {
    final HexConvActivity activity;

    HexDigitAButtonListener(final HexConvActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.inputText.getText().append("A");
        this.activity.updateResults();
    }
}
