/*
 * Shows a three-item text menu for saving the text content, looking up text history and going
 * back, then plays the tap sound; MenuClickListener handles the pick.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

final class TextMenuClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    TextMenuClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	final DialogInterface.OnClickListener listener = new MenuClickListener(this);
	final Resources r = activity.getResources();
	// MenuClickListener receives only the index, so the order save, history, back fixes which
	// index means what.
	builder.setItems(new String[] {
	        r.getString(R.string.save_text_content),
	        r.getString(R.string.look_up_text_history),
	        r.getString(R.string.back)
	    }, listener);
	builder.show();
	activity.playSound(activity.tapSoundId);
    }
}
