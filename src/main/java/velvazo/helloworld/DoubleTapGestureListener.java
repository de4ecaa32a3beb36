/*
 * Toggles the activity's toolbar view on each double tap and keeps toolbarVisible in step with the
 * view's visibility. When hiding the toolbar, it shows a short toast with the double_tap_to_back
 * text. One Toast stored on the activity is reused, so repeated hides update its text instead of
 * building new toasts.
 */
package velvazo.helloworld;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Handles double-tap gesture to show/hide the toolbar view.
 */
final class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HelloWorldActivity activity;

    DoubleTapGestureListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        super.onDoubleTap(e);
        System.out.println("edittext ondoubletap!");
        if (activity.toolbarVisible) {
            activity.toolbarView.setVisibility(ViewGroup.GONE);
            activity.toolbarVisible = false;
            // Created lazily on the first hide; later hides only replace its text.
            if (activity.toast == null) {
                activity.toast = Toast.makeText(activity,
                        activity.getResources().getString(R.string.double_tap_to_back),
                        Toast.LENGTH_SHORT);
            } else {
                activity.toast.setText(activity.getResources().getString(R.string.double_tap_to_back));
            }
            activity.toast.show();
        } else {
            activity.toolbarView.setVisibility(ViewGroup.VISIBLE);
            activity.toolbarVisible = true;
        }
        // Returns false, so the double tap is reported as not consumed.
        return false;
    }
}
