/*
 * OK button of the X/Y/Z dialog. It checks the three texts with AppUtils.isValidNumber, then
 * either keeps the dialog open with a warning toast or writes all three to the activity's private
 * preferences. Reflection on the mShowing field of the dialog's superclass controls whether the
 * dialog closes after the click, and XyzKeepOpenListener sets the field back for Cancel.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;

final class XyzSaveListener implements DialogInterface.OnClickListener {
	private final EditText xInput;
	private final EditText yInput;
	private final EditText zInput;
	final XyzDialogClickListener host;
	private final Resources resources;

	XyzSaveListener(XyzDialogClickListener xyzDialogClickListener,
			EditText xInput,
			EditText yInput,
			EditText zInput,
			Resources res) {
		this.host = xyzDialogClickListener;
		this.xInput = xInput;
		this.yInput = yInput;
		this.zInput = zInput;
		this.resources = res;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// The editor is taken before the checks, but nothing is written unless all three values
		// pass.
		SharedPreferences.Editor editor = this.host.activity.getPreferences(Activity.MODE_PRIVATE)
				.edit();
		String xValue = xInput.getText().toString();
		String yValue = yInput.getText().toString();
		String zValue = zInput.getText().toString();
		try{
			String warningMessage = "";
			boolean invalid = false;
			// Checks run Z, then Y, then X, and each one overwrites the message, so the earliest
			// field wins: with Y and Z invalid the toast starts with Y-, and with X and Z invalid
			// it starts with X-.
			if (!AppUtils.isValidNumber(zValue)) {
				invalid = true;
				warningMessage = "Z-" + resources.getString(R.string.value_input_error);
			}
			if (!AppUtils.isValidNumber(yValue)) {
				invalid = true;
				warningMessage = "Y-" + resources.getString(R.string.value_input_error);
			}
			if (!AppUtils.isValidNumber(xValue)) {
				invalid = true;
				warningMessage = "X-" + resources.getString(R.string.value_input_error);
			}	
			// Clearing mShowing keeps the dialog open after an invalid entry. Where the platform
			// hides the field, field stays null and the values are still checked and saved.
			Field field = null;
			try {
				field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (invalid){
				try {
					// With mShowing false the dialog stays on screen after the click, so the user
					// can correct the value.
					field.set(dialog, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(this.host.activity, warningMessage, Toast.LENGTH_SHORT).show();				
			}
			else{
				editor.putString("x_value", xValue);
				editor.putString("y_value", yValue);
				editor.putString("z_value", zValue);
				// commit writes synchronously and returns a success flag, which is not read here.
				editor.commit();
				try {
					// Setting mShowing to true lets the dialog close normally after a valid save,
					// even if an earlier invalid try cleared it.
					field.set(dialog, true);
				} catch (Exception e) {  
				      e.printStackTrace();     
                 } 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
