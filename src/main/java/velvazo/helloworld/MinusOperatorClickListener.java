/*
 * Reads the operator currently shown on minusField and passes its first character to
 * handleOperator with two empty char arrays. It then plays the minus sound when the label is
 * exactly - and the multiply sound for any other label.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Minus/multiply button -- inserts the operator on its label and plays the matching sound.
 */
final class MinusOperatorClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    MinusOperatorClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String operator = activity.minusField.getText().toString();
        // charAt(0) requires a non-empty label on minusField.
        activity.handleOperator(operator.charAt(0), new char[] {}, new char[] {});
        if ("-".equals(operator)) {
            activity.playSound(activity.minusSoundId);
        } else {
            activity.playSound(activity.multiplySoundId);
        }
    }
}
