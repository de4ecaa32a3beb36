/*
 * Click handler that reads the second text field, inserts that string into the input and passes it
 * to recordText. Unlike the keypad buttons, it plays no sound.
 */
package velvazo.helloworld;

import android.view.View;

final class SecondTextFieldListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    SecondTextFieldListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String text = this.activity.secondTextField.getText().toString();
        this.activity.insertText(text);
        this.activity.recordText(text);
    }
}
