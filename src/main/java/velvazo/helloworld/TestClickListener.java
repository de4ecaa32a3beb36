package velvazo.helloworld;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Tests the function on the add-function screen: its definition must pass validateFunction and its
 * expression must evaluate with every variable set to 1. The outcome shows in the status line.
 */
final class TestClickListener implements View.OnClickListener {
    final AddFunctionActivity activity;

    TestClickListener(AddFunctionActivity addFunctionActivity) {
        activity = addFunctionActivity;
    }

    /** Runs both checks and leaves the outcome in statusMessage; also used by save. */
    static boolean check(AddFunctionActivity activity) {
        String function = activity.nameEditText.getText().toString().trim();
        String expression = activity.expressionEditText.getText().toString().trim();
        // validateFunction only sets the variable message while statusMessage is still empty.
        activity.statusMessage = "";
        if (!activity.validateFunction(function, expression)) {
            return false;
        }
        Map<String, Double> names = new HashMap<String, Double>();
        for (ConstantEntry[] group : AppUtils.getConstants(activity)) {
            for (ConstantEntry entry : group) {
                names.put(entry.name, Double.valueOf(entry.value));
            }
        }
        // For "f(x,y)" the variables are x and y.
        for (String variable : function.split("\\(")[1].replace(")", "").split(",")) {
            names.put(variable.trim(), 1.0);
        }
        try {
            double value = new Evaluator(names, activity.functionStore.getFunctions()).evaluate(expression);
            activity.statusMessage = activity.getString(R.string.function_test_passed) + " " + value;
            return true;
        } catch (IllegalArgumentException e) {
            activity.statusMessage = activity.getString(R.string.expression_error) + ": " + e.getMessage();
            return false;
        }
    }

    @Override
    public final void onClick(View view) {
        check(activity);
        activity.statusTextView.setText(activity.statusMessage);
    }
}
