/*
 * Reads the label at click time, so whatever text secondaryField shows then is inserted into the
 * formula and passed to updateResult; unlike the operator keys, no sound is played.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Inserts the text shown on the secondary button.
 */
final class SecondaryFieldClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    SecondaryFieldClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String suggestion = activity.secondaryField.getText().toString();
        activity.insertText(suggestion);
        activity.updateResult(suggestion);
    }
}
