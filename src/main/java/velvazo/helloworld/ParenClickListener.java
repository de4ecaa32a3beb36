/*
 * Inserts a pair of parentheses with offset 1, between them, then plays the bracket sound.
 */
package velvazo.helloworld;

import android.view.View;

final class ParenClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    ParenClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	activity.insertAtCursor("()", 1);
	activity.playSound(activity.bracketSoundId);
    }
}
