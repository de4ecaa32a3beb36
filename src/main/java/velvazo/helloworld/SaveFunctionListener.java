package velvazo.helloworld;

import android.view.View;

/**
 * Checks the function as the test button does, then adds it to functions.xml, or in edit mode
 * replaces the function it was opened with.
 */
final class SaveFunctionListener implements View.OnClickListener {
    final AddFunctionActivity activity;

    SaveFunctionListener(AddFunctionActivity addFunctionActivity) {
        activity = addFunctionActivity;
    }

    @Override
    public final void onClick(View view) {
        if (TestClickListener.check(activity)) {
            String function = activity.nameEditText.getText().toString().trim();
            String expression = activity.expressionEditText.getText().toString().trim();
            String remark = activity.remarkEditText.getText().toString().trim();
            if (activity.addMode) {
                activity.functionStore.addFunction(function, expression, remark);
            } else {
                // functionName is the signature it was opened with; the store matches the bare name.
                activity.functionStore.updateFunction(activity.functionName.split("\\(")[0].trim(),
                        function, expression, remark);
                activity.functionName = function;
            }
            activity.statusMessage = activity.getString(R.string.this_function) + " " + function + " "
                    + activity.getString(R.string.saved);
        }
        activity.statusTextView.setText(activity.statusMessage);
    }
}
