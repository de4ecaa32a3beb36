/*
 * Click handler that inserts "asin()" into the calculator input, passing 5 (the length of "asin(")
 * as the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class AsinButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    AsinButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("asin()", 5);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
