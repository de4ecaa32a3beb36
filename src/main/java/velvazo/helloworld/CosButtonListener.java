/*
 * Click handler that inserts "cos()" into the calculator input, passing 4 (the length of "cos(")
 * as the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class CosButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    CosButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("cos()", 4);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
