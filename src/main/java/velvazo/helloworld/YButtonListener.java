/*
 * Click handler that inserts a capital "Y" into the calculator input through the activity and then
 * plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class YButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    YButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("Y");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
