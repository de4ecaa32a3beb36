/*
 * Saves the picked decimal-place entry as a string in the default shared preferences, then closes
 * the dialog that UiStyleClickListener stored on the activity.
 */
package velvazo.helloworld;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class DecimalPlaceDialogListener implements DialogInterface.OnClickListener {

    final UiStyleClickListener parent;
    private final String[] decimalPlaces;

    DecimalPlaceDialogListener(final UiStyleClickListener uiStyleClickListener, final String[] decimalPlaces) {
	this.parent = uiStyleClickListener;
	this.decimalPlaces = decimalPlaces;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
	final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(parent.activity);
	final SharedPreferences.Editor editor = preferences.edit();
	// The which index points into the same array that was given to setItems, so the stored text is
	// exactly the label shown.
	editor.putString("decimal_place_list_preference", decimalPlaces[which]);
	editor.commit();
	parent.activity.decimalPlaceDialog.dismiss();
    }
}
