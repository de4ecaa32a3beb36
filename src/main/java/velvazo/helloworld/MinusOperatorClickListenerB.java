/*
 * Reads the operator currently shown on minusFieldB and passes its first character to
 * handleOperator with two empty char arrays. It then plays the minus sound when the label is
 * exactly - and the multiply sound for any other label.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Minus/multiply button -- inserts the operator on its label and plays the matching sound.
 */
final class MinusOperatorClickListenerB implements View.OnClickListener {
    final HelloWorldActivity activity;

    MinusOperatorClickListenerB(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String operator = activity.minusFieldB.getText().toString();
        // charAt(0) requires a non-empty label on minusFieldB.
        activity.handleOperator(operator.charAt(0), new char[] {}, new char[] {});
        if ("-".equals(operator)) {
            activity.playSound(activity.minusSoundId);
        } else {
            activity.playSound(activity.multiplySoundId);
        }
    }
}
