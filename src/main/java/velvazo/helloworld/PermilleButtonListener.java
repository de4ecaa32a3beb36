/*
 * Click handler that passes the per-mille sign to handleOperator along with two sets: eight
 * operator characters (+, -, ×, *, ÷, /, ^, √) and a set holding only ^. It then plays the tap
 * sound.
 */
package velvazo.helloworld;

import android.view.View;

final class PermilleButtonListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    PermilleButtonListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handleOperator('\u2030', new char[] { '+', '-', '\u00d7', '*', '\u00f7', '/', '^', '\u221a' }, new char[] { '^' });
        this.activity.playSound(this.activity.tapSoundId);
    }
}
