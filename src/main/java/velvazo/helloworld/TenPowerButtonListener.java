/*
 * Click handler that inserts the three characters "10^" into the calculator input through the
 * activity and then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class TenPowerButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    TenPowerButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("10^");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
