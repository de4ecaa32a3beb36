package velvazo.helloworld;

import android.view.View;

/**
 * Power (^) operator button click.
 */
final class PowerClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;

    PowerClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        char[] tmpLeft = new char[]{};
        char[] tmpRight = new char[]{};
        activity.handleOperator("^".charAt(0), tmpLeft, tmpRight);
        activity.playSound(activity.powerSoundId);
    }
}
