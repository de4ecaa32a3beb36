/*
 * Click handler that inserts the Greek letter pi into the calculator input through the activity
 * and then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class PiButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    PiButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("\u03c0");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
