/*
 * Click handler that inserts "sin()" into the calculator input, passing 4 (the length of "sin(")
 * as the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class SinButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    SinButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("sin()", 4);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
