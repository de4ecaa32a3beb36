/*
 * Click handler that inserts a capital "E" into the calculator input through the activity and then
 * plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class CapitalEButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    CapitalEButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("E");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
