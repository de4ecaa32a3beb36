/*
 * Clears the input through the activity's clearInput method and then plays the tap sound; clearAll
 * is left to ClearAllClickListener.
 */
package velvazo.helloworld;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    ClearClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	activity.clearInput();
	activity.playSound(activity.tapSoundId);
    }
}
