/*
 * Refills the function dialog's list whenever a category is picked in the gallery, and highlights
 * the picked category. Position 0 shows the function definitions loaded from XML, and every other
 * position shows the built-in group at that position minus one. The chosen category and group go
 * into static fields of HelloWorldActivity, which the save and click handlers read later. The
 * saved scroll offset is restored only on the first selection after the dialog opens.
 */
package velvazo.helloworld;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Owning dialog listener; its initialLoad flag is read and cleared here, and its activity
     * supplies the context.
     */
    final FunctionDialogClickListener parent;
    private final Resources resources;
    private final List functions;
    private final FunctionEntry[][] functionGroups;
    private final ListView functionListView;

    CategorySelectedListener(final FunctionDialogClickListener parent,
	final Resources resources,
	final List functions,
	final FunctionEntry[][] functionGroups,
	final ListView functionListView) {
	this.parent = parent;
	this.resources = resources;
	this.functions = functions;
	this.functionGroups = functionGroups;
	this.functionListView = functionListView;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
	try {
	    // Stored statically so that saveListPosition can persist it when the list scrolls, the
	    // dialog closes or an item is clicked.
	    HelloWorldActivity.functionCategoryPosition = position;
	    final LinearLayout selectedLinearLayout = (LinearLayout) view;
	    TextView selectedTextView = (TextView) selectedLinearLayout.findViewById(R.id.gallery_textview);
	    selectedTextView.setBackgroundColor(resources.getColor(R.color.blue));
	    selectedTextView.setTextColor(Color.parseColor("#ffffffff"));
	    // Only the gallery's currently attached child views are repainted; each one that is not
	    // selected gets a white background and black text, which undoes an earlier highlight.
	    for(int i = 0; i < adapterView.getChildCount(); i++) {
		final LinearLayout linearLayout = (LinearLayout) adapterView.getChildAt(i);
		if(linearLayout != selectedLinearLayout) {
		    final TextView textView = (TextView) linearLayout.findViewById(R.id.gallery_textview);
		    textView.setBackgroundColor(resources.getColor(R.color.white));
		    textView.setTextColor(Color.parseColor("#ff000000"));
		}
	    }
	    final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	    // Category 0 lists the XML definitions, and the example column joins signature and body,
	    // e.g. f(x) and x*2 give f(x)=x*2.
	    if(position == 0) {
		for(final Iterator iterator = functions.iterator(); iterator.hasNext();) {
		    final FunctionDefinition entry = (FunctionDefinition) iterator.next();
		    final Map<String, String> map = new HashMap<String, String>();
		    map.put("FunctionItemTitle", entry.getSignature() + ":");
		    map.put("FunctionItemText", entry.getDescription());
		    map.put("FunctionItemExample", entry.getSignature() + "=" + entry.getBody());
		    list.add(map);
		}

	    } else {
		// Gallery position 1 maps to group index 0, so there is one fewer group than gallery
		// entries.
		HelloWorldActivity.currentFunctions = functionGroups[position - 1];
		for(int i = 0; i < HelloWorldActivity.currentFunctions.length; i++) {
		    final Map<String, String> map = new HashMap<String, String>();
		    map.put("FunctionItemTitle", HelloWorldActivity.currentFunctions[i].name + ":");
		    map.put("FunctionItemText", HelloWorldActivity.currentFunctions[i].description);
		    map.put("FunctionItemExample", parent.activity.getResources().getString(R.string.example_name) + HelloWorldActivity.currentFunctions[i].example);
		    list.add(map);
		}

	    }
	    final SimpleAdapter simpleAdapter = new SimpleAdapter(parent.activity, list, R.layout.function_listview, new String[] {
		    "FunctionItemTitle", "FunctionItemText", "FunctionItemExample"
		}, new int[] {
	                    R.id.FunctionItemTitle, R.id.FunctionItemText, R.id.FunctionItemExample
	            });
	    functionListView.setAdapter(simpleAdapter);
	    functionListView.setScrollbarFadingEnabled(false);
	    // The saved offset is restored once per opening; later category changes in the same dialog
	    // leave the new list at its top. A saved offset larger than the size of the XML list is
	    // replaced by 0, e.g. 9 with 4 definitions gives 0.
	    if(parent.initialLoad) {
		final SharedPreferences preferences = parent.activity.getPreferences(Context.MODE_PRIVATE);
		int listPosition = preferences.getInt("functionListPosition", 0);
		if(functions != null && listPosition > functions.size()) {
		    listPosition = 0;
		}
		functionListView.setSelection(listPosition);
		parent.initialLoad = false;
	    } else {
		parent.initialLoad = false;
	    }
	} catch (final Exception e) {
	    // Any failure while building the list, such as a child that is not a LinearLayout, is
	    // printed and ends the handler early.
	    e.printStackTrace();
	}
    }

    @Override
    public final void onNothingSelected(final AdapterView parent) {
    }
}
