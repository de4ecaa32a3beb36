/*
 * Click handler that inserts a lowercase "e" into the calculator input through the activity and
 * then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class EButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    EButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("e");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
