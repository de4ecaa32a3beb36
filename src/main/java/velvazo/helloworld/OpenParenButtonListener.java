/*
 * Click handler that inserts an opening parenthesis into the calculator input through the activity
 * and then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class OpenParenButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    OpenParenButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertText("(");
        this.activity.playSound(this.activity.tapSoundId);
    }
}
