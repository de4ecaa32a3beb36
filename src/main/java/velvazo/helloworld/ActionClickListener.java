/*
 * Forwards a click on its view straight to the activity's performAction method; no sound is played
 * here.
 */
package velvazo.helloworld;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    ActionClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	activity.performAction();
    }
}
