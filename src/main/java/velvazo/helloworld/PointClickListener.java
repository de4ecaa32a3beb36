/*
 * Inserts a decimal point into the formula and plays the point sound; unlike the zero key, it does
 * not call updateResult.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Appends decimal point to the formula.
 */
final class PointClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    PointClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.insertText(".");
        activity.playSound(activity.pointSoundId);
    }
}
