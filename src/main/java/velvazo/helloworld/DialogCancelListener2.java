/*
 * Cancel handler for a dialog owned by an XyzDialogClickListener. It uses reflection to set the
 * private mShowing flag to true.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    final XyzDialogClickListener owner;

    DialogCancelListener2(final XyzDialogClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Mark the dialog as still showing so that cancelling does not close it
        try {
            // The field is looked up only in the direct superclass of the dialog's runtime class.
            // If mShowing is declared elsewhere, NoSuchFieldException is caught and printed, and
            // the flag is not set.
            Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
