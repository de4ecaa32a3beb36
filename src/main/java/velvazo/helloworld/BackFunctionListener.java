/*
 * When the view it listens to is clicked, finishes the AddFunctionActivity given to its
 * constructor.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Closes the add-function screen.
 */
final class BackFunctionListener implements View.OnClickListener {
    final AddFunctionActivity activity;

    BackFunctionListener(AddFunctionActivity addFunctionActivity) {
        activity = addFunctionActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
