/*
 * Ends CurrencyConvActivity and returns its resultText to the caller under the extra strToText
 * with result code 20; the intent's target class does not start anything.
 */
package velvazo.helloworld;

import android.content.Intent;
import android.view.View;

final class ReturnResultClickListener implements View.OnClickListener {
    final CurrencyConvActivity activity;

    ReturnResultClickListener(CurrencyConvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("strToText", activity.resultText);
        intent.setClass(activity, HelloWorldActivity.class);
        activity.setResult(20, intent);
        activity.finish();
    }
}
