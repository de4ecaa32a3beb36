/*
 * Passes ^ to handleOperator with two empty char arrays, then plays the power sound; the sound
 * follows the insertion.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Power (^) operator button click.
 */
final class PowerClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    PowerClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleOperator('^', new char[] {}, new char[] {});
        activity.playSound(activity.powerSoundId);
    }
}
