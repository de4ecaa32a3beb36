/*
 * When the function dialog is cancelled, saves its category and scroll position and clears
 * functionDialogShowing, so the function button can open the dialog again.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.widget.ListView;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final FunctionDialogClickListener parent;
    private final ListView listView;

    DialogCancelListener(final FunctionDialogClickListener parent, final ListView listView) {
	this.parent = parent;
	this.listView = listView;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
	parent.saveListPosition(listView);
	parent.activity.functionDialogShowing = false;
    }
}
