/*
 * Click handler that inserts "acos()" into the calculator input, passing 5 (the length of "acos(")
 * as the second argument, then plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

final class AcosButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    AcosButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.insertAtCursor("acos()", 5);
        this.activity.playSound(this.activity.tapSoundId);
    }
}
