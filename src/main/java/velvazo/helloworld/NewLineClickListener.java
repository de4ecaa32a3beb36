/*
 * Inserts a line break into the formula through insertText and plays the tap sound; unlike the
 * zero key, it does not call updateResult.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Appends a newline character to the formula.
 */
final class NewLineClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    NewLineClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.insertText("\n");
        activity.playSound(activity.tapSoundId);
    }
}
