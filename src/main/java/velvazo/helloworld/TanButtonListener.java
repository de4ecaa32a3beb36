/*
 * Click handler that inserts "tan()" into the calculator input, passing 4 (the length of "tan(")
 * as the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class TanButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    TanButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("tan()", 4);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
