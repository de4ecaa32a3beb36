/*
 * Reads the text field once and passes that string first to insertText and then to recordText, so
 * both calls see identical content.
 */
package velvazo.helloworld;

import android.view.View;

final class TextSubmitClickListener implements View.OnClickListener {

    final HelloWorldActivity activity;

    TextSubmitClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
	final String textContent = activity.textInput.getText().toString();
	activity.insertText(textContent);
	activity.recordText(textContent);
    }
}
