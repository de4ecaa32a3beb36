/*
 * Handles cancellation of the constant picker. It saves the category and scroll position through
 * the owner, then clears the activity's constantListShown flag so that the next tap can open the
 * picker again.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Saves scroll position and updates state when dialog is cancelled.
 */
final class ConstantListCancelListener implements DialogInterface.OnCancelListener {
    final ConstantCategoryClickListener owner;
    private final ListView listView;

    ConstantListCancelListener(ConstantCategoryClickListener owner, ListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.saveListPosition(listView);
        owner.activity.constantListShown = false;
    }
}
