/*
 * Click handler that inserts a capital "X" into the calculator input through the activity and then
 * plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class XButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    XButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("X");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
