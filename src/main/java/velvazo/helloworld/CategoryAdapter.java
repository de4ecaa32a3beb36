/*
 * Supplies one gallery cell per category name. Names and images are paired by index, so both
 * arrays must have the same length.
 */
package velvazo.helloworld;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The category gallery of the function and constant pickers: each item is a LinearLayout whose
 * TextView gallery_textview shows the category name with its image above.
 */
final class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    private final int[] images;

    CategoryAdapter(Context context, String[] names, int[] images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public final int getCount() {
        return names.length;
    }

    @Override
    public final Object getItem(int position) {
        return names[position];
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only its text and image are reset, so scrolling
        // does not inflate a new layout for each cell.
        View item = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.category_gallery_item, parent, false);
        TextView textView = (TextView) item.findViewById(R.id.gallery_textview);
        textView.setText(names[position]);
        // Puts the image in the top slot at its own size; the zeros leave the other three sides
        // empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, images[position], 0, 0);
        return item;
    }
}
