/*
 * Moves the input field's cursor one character to the right, staying in place at the end of the
 * text, and always plays the tap sound.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Moves the cursor one position forward in the input field.
 */
final class CursorForwardClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    CursorForwardClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int selectionStart = activity.inputText.getSelectionStart();
        // The bound check keeps setSelection from getting an index past the text length; e.g. with
        // text 12+3 (length 4) and the cursor at 4, nothing moves.
        if (selectionStart < activity.inputText.length()) {
            activity.inputText.setSelection(selectionStart + 1);
        }
        activity.playSound(activity.tapSoundId);
    }
}
