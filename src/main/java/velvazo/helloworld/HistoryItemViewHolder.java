/*
 * Caches one history row's radio button and two text views; HistoryListAdapter stores it in the
 * row's tag for reuse.
 */
package velvazo.helloworld;

import android.widget.RadioButton;
import android.widget.TextView;

final class HistoryItemViewHolder {
    final HelloWorldActivity activity;
    RadioButton radio;
    TextView title;
    TextView detail;

    HistoryItemViewHolder(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }
}
