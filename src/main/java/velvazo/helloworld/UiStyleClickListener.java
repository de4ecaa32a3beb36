/*
 * In portrait, cycles the stored uiStyle preference through three panel layouts and updates the
 * style button. In landscape, it relabels the button and opens a decimal-place dialog instead. The
 * style is kept in the activity's private preferences, separate from the default preferences that
 * DecimalPlaceDialogListener writes.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

final class UiStyleClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    UiStyleClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	final Configuration config = activity.getResources().getConfiguration();
	if(config.orientation == Configuration.ORIENTATION_PORTRAIT) {
	    final SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
	    final int uiStyle = preferences.getInt("uiStyle", 0);
	    final SharedPreferences.Editor editor = preferences.edit();
	    // A stored 0 hides the extra panel and stores 1, a stored 1 hides both panels and stores
	    // 2, and any other value shows both and stores 0.
	    if(uiStyle == 0) {
		activity.extraPanel.setVisibility(View.GONE);
		activity.secondaryPanel.setVisibility(View.VISIBLE);
		editor.putInt("uiStyle", 1);
		activity.styleButton.setText("\ufe3e");
	    } else if(uiStyle == 1) {
		activity.extraPanel.setVisibility(View.GONE);
		activity.secondaryPanel.setVisibility(View.GONE);
		editor.putInt("uiStyle", 2);
		activity.styleButton.setText("\ufe3d");
	    } else {
		activity.extraPanel.setVisibility(View.VISIBLE);
		activity.secondaryPanel.setVisibility(View.VISIBLE);
		editor.putInt("uiStyle", 0);
		activity.styleButton.setText("\ufe3e");
	    }
	    System.out.println("uiStyle = " + uiStyle);
	    // Committed before applyUiStyle runs, so the new value is already stored when it is
	    // called.
	    editor.commit();
	    activity.applyUiStyle();
	} else {
	    final Resources r = activity.getResources();
	    activity.styleButton.setText(r.getString(R.string.precision));
	    final String[] decimalPlaces = r.getStringArray(R.array.decimal_place_array);
	    // Kept on the activity so that DecimalPlaceDialogListener can dismiss it after a pick.
	    activity.decimalPlaceDialog = new AlertDialog.Builder(activity).setTitle(r.getString(R.string.decimal_digits_dialog_title)).setItems(decimalPlaces, new DecimalPlaceDialogListener(this, decimalPlaces)).show();
	}
	activity.playSound(activity.tapSoundId);
    }
}
