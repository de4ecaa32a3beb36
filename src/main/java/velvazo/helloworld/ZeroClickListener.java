/*
 * Inserts 0 into the formula and passes 0 to updateResult; unlike the point key, it plays no
 * sound.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Appends zero digit to the formula.
 */
final class ZeroClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    ZeroClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.insertText("0");
        activity.updateResult("0");
    }
}
