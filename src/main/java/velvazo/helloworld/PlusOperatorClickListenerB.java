/*
 * Reads the operator currently shown on plusFieldB and passes its first character to
 * handleOperator with two empty char arrays. It then plays the plus sound when the label is
 * exactly + and the divide sound for any other label.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Plus/divide button -- inserts the operator on its label and plays the matching sound.
 */
final class PlusOperatorClickListenerB implements View.OnClickListener {
    final HelloWorldActivity activity;

    PlusOperatorClickListenerB(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String operator = activity.plusFieldB.getText().toString();
        // charAt(0) requires a non-empty label on plusFieldB.
        activity.handleOperator(operator.charAt(0), new char[] {}, new char[] {});
        if ("+".equals(operator)) {
            activity.playSound(activity.plusSoundId);
        } else {
            activity.playSound(activity.divideSoundId);
        }
    }
}
