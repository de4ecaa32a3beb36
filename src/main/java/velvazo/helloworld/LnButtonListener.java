/*
 * Click handler that inserts "ln()" into the calculator input, passing 3 (the length of "ln(") as
 * the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class LnButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    LnButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("ln()", 3);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
