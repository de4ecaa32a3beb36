/*
 * Click handler that inserts a closing parenthesis into the calculator input through the activity
 * and then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class CloseParenButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    CloseParenButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText(")");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
