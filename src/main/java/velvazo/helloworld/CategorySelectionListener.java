/*
 * Fills the constants list in the picker dialog each time the gallery's selected category changes.
 * Each selection records the category index in a static field on HelloWorldActivity and highlights
 * the chosen gallery cell. It then rebuilds a SimpleAdapter from that category's entries. On the
 * first selection after the dialog opens, it scrolls to the position that
 * ConstantCategoryClickListener.saveListPosition stored in preferences. The initialLoad flag lives
 * on the owner, so it is set again every time the dialog is reopened.
 */
package velvazo.helloworld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Populates the constant list when a category is selected in the gallery.
 */
final class CategorySelectionListener implements AdapterView.OnItemSelectedListener {
    final ConstantCategoryClickListener owner;
    private final Resources resources;
    private final ConstantEntry[][] constants;
    private final ListView listView;

    CategorySelectionListener(ConstantCategoryClickListener owner, Resources resources,
                              ConstantEntry[][] constants, ListView listView) {
        this.owner = owner;
        this.resources = resources;
        this.constants = constants;
        this.listView = listView;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Stored statically so that saveListPosition can persist it when the dialog is cancelled.
        HelloWorldActivity.selectedCategory = position;

        LinearLayout childLayout = (LinearLayout) v;
        TextView childTextView = (TextView) childLayout.findViewById(R.id.gallery_textview);
        childTextView.setBackgroundColor(resources.getColor(R.color.blue));
        childTextView.setTextColor(Color.parseColor(""));

        // Walks only the gallery cells that currently exist as child views and gives every cell
        // except the selected one the white background, so only the selected cell stays blue.
        for (int i = 0; i < parent.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) parent.getChildAt(i);
            if (child != v) {
                TextView textView = (TextView) child.findViewById(R.id.gallery_textview);
                textView.setBackgroundColor(resources.getColor(R.color.white));
                textView.setTextColor(Color.parseColor(""));
            }
        }

        // Published statically in the same order as the adapter rows built below, so a row
        // position indexes this array directly.
        HelloWorldActivity.selectedEntries = constants[position];
        ArrayList data = new ArrayList();
        for (int i = 0; i < HelloWorldActivity.selectedEntries.length; i++) {
            HashMap item = new HashMap();
            item.put("ConstantItemTitle", HelloWorldActivity.selectedEntries[i].title);
            // Row text is the value, a space, then the unit, parsed as HTML so that markup in a
            // unit is rendered; e.g. value 9.8 and unit m/s<sup>2</sup> shows as 9.8 m/s².
            String desc = "" + HelloWorldActivity.selectedEntries[i].value + " "
                    + HelloWorldActivity.selectedEntries[i].unit;
            item.put("ConstantItemText", Html.fromHtml(desc));
            data.add(item);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(
                owner.activity, data, R.layout.constant_listview,
                new String[]{"ConstantItemTitle", "ConstantItemText"},
                new int[]{R.id.ConstantItemTitle, R.id.ConstantItemText});
        listView.setAdapter(simpleAdapter);
        listView.setScrollbarFadingEnabled(false);

        // True only for the first selection after the dialog opens; later category changes keep
        // the adapter's default top position instead of the saved one.
        if (owner.initialLoad) {
            int restorePosition = owner.activity.getPreferences(Context.MODE_PRIVATE).getInt("constantListPosition", 0);
            // A saved position greater than the entry count falls back to 0; e.g. a saved 12
            // against 8 entries starts at the top.
            if (HelloWorldActivity.selectedEntries != null
                    && restorePosition > HelloWorldActivity.selectedEntries.length) {
                restorePosition = 0;
            }
            listView.setSelection(restorePosition);
            owner.initialLoad = false;
        } else {
            owner.initialLoad = false;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
