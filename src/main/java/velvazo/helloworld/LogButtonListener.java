/*
 * Click handler that inserts "lg()" into the calculator input, passing 3 (the length of "lg(") as
 * the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class LogButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    LogButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("lg()", 3);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
