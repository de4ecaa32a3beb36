/*
 * Calls the activity's clearAll method on click and then plays the tap sound, unlike reset, which
 * plays the clear sound.
 */
package velvazo.helloworld;

import android.view.View;

final class ClearAllClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    ClearAllClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	activity.clearAll();
	activity.playSound(activity.tapSoundId);
    }
}
