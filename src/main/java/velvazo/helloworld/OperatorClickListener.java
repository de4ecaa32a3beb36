/*
 * Sends a percent key press to the activity's handleOperator together with two character sets,
 * then plays the percent sound.
 */
package velvazo.helloworld;

import android.view.View;

final class OperatorClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    OperatorClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	// Both arrays are built anew on every click, and the caret appears in both of them.
	activity.handleOperator('%', new char[] {
            '+',
            '-',
            '\u00d7',
            '*',
            '\u00f7',
            '/',
            '^',
            '\u221a'
        },
	new char[] {
	    '^'
	});
	activity.playSound(activity.percentSoundId);
    }
}
