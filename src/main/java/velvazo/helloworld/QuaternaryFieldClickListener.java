/*
 * Reads the label at click time, so whatever text quaternaryField shows then is inserted into the
 * formula and passed to updateResult; unlike the operator keys, no sound is played.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Inserts the text shown on the quaternary button.
 */
final class QuaternaryFieldClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    QuaternaryFieldClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String suggestion = activity.quaternaryField.getText().toString();
        activity.insertText(suggestion);
        activity.updateResult(suggestion);
    }
}
