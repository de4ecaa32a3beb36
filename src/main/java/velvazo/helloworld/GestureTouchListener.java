/*
 * Forwards every touch event on the view it is attached to into a GestureDetector, so the
 * detector's listener receives the recognised gesture callbacks.
 */
package velvazo.helloworld;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that delegates events to a GestureDetector.
 */
final class GestureTouchListener implements View.OnTouchListener {
    final HelloWorldActivity activity;
    private final GestureDetector gestureDetector;

    GestureTouchListener(HelloWorldActivity activity, GestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The detector's return value decides whether the touch counts as consumed.
        return gestureDetector.onTouchEvent(event);
    }
}
