/*
 * Click handler that inserts the activity's copiedText into the input when it is non-null and
 * non-empty. Otherwise it shows a short toast with the not-copied-yet string. The tap sound plays
 * in both cases.
 */
package velvazo.helloworld;

import android.view.View;
import android.widget.Toast;

final class PasteButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    PasteButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if((this.activity.copiedText != null) && (!this.activity.copiedText.equals(""))) {
            this.activity.insertText(this.activity.copiedText);
        }
        else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.string_not_copied_yet), Toast.LENGTH_SHORT).show();
        }

        this.activity.playSound(this.activity.tapSoundId);
    }
}
