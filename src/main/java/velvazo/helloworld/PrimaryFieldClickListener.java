/*
 * Reads the label at click time, so whatever text primaryField shows then is inserted into the
 * formula and passed to updateResult; unlike the operator keys, no sound is played.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Inserts the text shown on the primary button.
 */
final class PrimaryFieldClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    PrimaryFieldClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String suggestion = activity.primaryField.getText().toString();
        activity.insertText(suggestion);
        activity.updateResult(suggestion);
    }
}
