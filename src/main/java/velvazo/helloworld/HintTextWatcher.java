/*
 * Text watcher that sets the input field's hint after each edit. While hints are enabled and
 * loaded and the input is empty, it shows the next HTML hint and advances the static index shared
 * through HelloWorldActivity; otherwise it clears the hint. The other two callbacks do nothing.
 */
package velvazo.helloworld;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

final class HintTextWatcher implements TextWatcher {
    final HelloWorldActivity activity;

    HintTextWatcher(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The preference is reread on every change and on return to the screen; it defaults to
        // true.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // The flag is stored on the activity, not only read locally.
        this.activity.displayTextHint = preferences.getBoolean("display_text_hint_check_box", true);
        if((this.activity.displayTextHint) && (this.activity.textHints != null)) {
            // A non-empty input leaves both the hint and the index unchanged, so the rotation
            // advances only on edits that leave the field empty.
            if(this.activity.inputText.getText().toString().equals("")) {
                // Show the next hint, wrapping around after the last one
                this.activity.inputText.setHint(Html.fromHtml(this.activity.textHints[HelloWorldActivity.textHintIndex]));
                HelloWorldActivity.textHintIndex++;
                // Wraps at textHintCount rather than the array length, so with a count of 3 the
                // index runs 0, 1, 2, 0. The count must not exceed textHints.length.
                if(HelloWorldActivity.textHintIndex >= this.activity.textHintCount) {
                    HelloWorldActivity.textHintIndex = 0;
                }
            }
        }
        else {
            this.activity.inputText.setHint("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
