/*
 * Click handler that asks the activity to clear the calculator input and then plays the tap sound,
 * in that order.
 */
package velvazo.helloworld;

import android.view.View;

final class ClearButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    ClearButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clearInput();
        this.activity.playSound(this.activity.tapSoundId);
    }
}
