/*
 * Calls the activity's reset method on click, then plays the clear sound rather than the tap
 * sound.
 */
package velvazo.helloworld;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    ResetClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	activity.reset();
	activity.playSound(activity.clearSoundId);
    }
}
