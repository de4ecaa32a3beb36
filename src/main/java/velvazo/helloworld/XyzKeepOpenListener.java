/*
 * Cancel button of the X/Y/Z dialog; it sets the dialog's hidden mShowing flag back to true
 * through reflection.
 */
package velvazo.helloworld;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class XyzKeepOpenListener implements DialogInterface.OnClickListener {
	final XyzDialogClickListener host;
	XyzKeepOpenListener(XyzDialogClickListener xyzDialogClickListener) {
		this.host = xyzDialogClickListener;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		try{
			// Restores mShowing so the dialog can be dismissed
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
