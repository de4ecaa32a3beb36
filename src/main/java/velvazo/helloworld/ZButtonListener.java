/*
 * Click handler that inserts a capital "Z" into the calculator input through the activity and then
 * plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class ZButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    ZButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("Z");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
