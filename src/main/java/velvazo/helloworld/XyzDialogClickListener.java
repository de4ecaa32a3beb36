/*
 * Shows a dialog with three edit boxes for X, Y and Z values, prefilled from the activity's
 * private preferences, with 0 as the default. OK goes to XyzSaveListener, which checks and stores
 * the values; Cancel goes to XyzKeepOpenListener; and a cancel by back press goes to
 * DialogCancelListener2.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

final class XyzDialogClickListener implements View.OnClickListener {
	final HelloWorldActivity activity;
	XyzDialogClickListener(HelloWorldActivity helloWorldActivity) {
		this.activity = helloWorldActivity;
	}
	public final void onClick(View v) {
		LayoutInflater factory = activity.getLayoutInflater();
		View textEntryView = factory.inflate(R.layout.xyz_dialog,
				(ViewGroup) activity.findViewById(R.id.xyz_dialog_linearLayout));
		final EditText editTextX = (EditText) textEntryView
				.findViewById(R.id.xyz_dialog_editText1);
		final EditText editTextY = (EditText) textEntryView
				.findViewById(R.id.xyz_dialog_editText2);
		final EditText editTextZ = (EditText) textEntryView
				.findViewById(R.id.xyz_dialog_editText3);
		
		// The same mode the save listener uses, so both read and write the same preferences.
		SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
		String editTextX_value = preferences.getString("x_value", "0");
		String editTextY_value = preferences.getString("y_value", "0");
		String editTextZ_value = preferences.getString("z_value", "0");
		editTextX.setText(editTextX_value);
		editTextY.setText(editTextY_value);
		editTextZ.setText(editTextZ_value);
		
		final Resources res = activity.getResources();
		// show returns the dialog, and its window gravity is then set so the dialog sits at the
		// top of the screen.
		new AlertDialog.Builder(activity).setView(textEntryView)
				.setPositiveButton(res.getString(R.string.ok),
						new XyzSaveListener(this, editTextX, editTextY, editTextZ,
								res)).setNegativeButton(
						res.getString(R.string.cancel),
						new XyzKeepOpenListener(this)).setOnCancelListener(
						new DialogCancelListener2(this)).setInverseBackgroundForced(true).show().getWindow().
						setGravity(Gravity.TOP);
		// setPanel runs right after show returns, before the user has answered the dialog.
		activity.setPanel(activity.panelId);
	}
}
