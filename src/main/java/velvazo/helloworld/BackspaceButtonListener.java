/*
 * Click handler that moves the input cursor one character to the left and plays the tap sound; the
 * text itself is left unchanged.
 */
package velvazo.helloworld;

import android.view.View;

final class BackspaceButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    BackspaceButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selectionStart = this.activity.inputText.getSelectionStart();
        // At offset 0 the cursor stays put, so setSelection never receives -1.
        if(selectionStart > 0) {
            this.activity.inputText.setSelection(selectionStart - 1);
        }

        this.activity.playSound(this.activity.tapSoundId);
    }
}
