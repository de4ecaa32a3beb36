/*
 * Click handler that inserts "atan()" into the calculator input, passing 5 (the length of "atan(")
 * as the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class AtanButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    AtanButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("atan()", 5);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
