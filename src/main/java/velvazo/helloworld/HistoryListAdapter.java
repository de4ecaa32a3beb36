/*
 * List adapter for history rows. Each row shows a HistoryItem's title and date, plus a radio
 * button that is checked only at the activity's selectedIndex. Rows are inflated once and then
 * recycled, with their views cached in a HistoryItemViewHolder kept in the row's tag. getItem and
 * getItemId return the position rather than the item.
 */
package velvazo.helloworld;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

final class HistoryListAdapter extends BaseAdapter {
    /**
     * Holder of the row most recently bound; every getView call overwrites it.
     */
    HistoryItemViewHolder holder;
    final HelloWorldActivity activity;
    List items;
    int selectedIndex;

    public HistoryListAdapter(final HelloWorldActivity activity, List items) {
        super();
        this.selectedIndex = -1;
        this.activity = activity;
        // A newly built list starts at its first row.
        this.activity.selectedIndex = 0;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.text_history_listview, parent, false);
            this.holder = new HistoryItemViewHolder(this.activity);
            this.holder.title = (TextView)convertView.findViewById(R.id.text_history_listview_TextItem1);
            this.holder.detail = (TextView)convertView.findViewById(R.id.text_history_listview_TextItem2);
            this.holder.radio = (RadioButton)convertView.findViewById(R.id.text_history_listview_radiobutton);
            convertView.setTag(this.holder);
        }
        else {
            // Recycled rows already carry their holder, so the findViewById lookups are not
            // repeated.
            this.holder = ((HistoryItemViewHolder)convertView.getTag());
        }

        // Every element of items must be a HistoryItem, or this cast throws.
        this.holder.title.setText(((HistoryItem)this.items.get(position)).getTitle());
        this.holder.detail.setText(((HistoryItem)this.items.get(position)).getDate());
        // Both branches are needed because a recycled row may still be checked from the position
        // it showed before.
        if(position == this.activity.selectedIndex) {
            this.holder.radio.setChecked(true);
        }
        else {
            this.holder.radio.setChecked(false);
        }

        return convertView;
    }
}
