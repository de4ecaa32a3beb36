/*
 * When its view is clicked, finishes the AddConstantActivity passed to its constructor.
 */
package velvazo.helloworld;

import android.view.View;

/**
 * Closes the add-constant screen.
 */
final class BackClickListener implements View.OnClickListener {
    final AddConstantActivity activity;

    BackClickListener(AddConstantActivity addConstantActivity) {
        activity = addConstantActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
