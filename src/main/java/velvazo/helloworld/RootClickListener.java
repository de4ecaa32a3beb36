/*
 * Calls handleOperator with ^ in both single-element char arrays, then plays the radical sound
 * after the insertion.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Square root operator button click.
 */
final class RootClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    RootClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleOperator("".charAt(0), new char[] {'^'}, new char[] {'^'});
        activity.playSound(activity.radicalSoundId);
    }
}
