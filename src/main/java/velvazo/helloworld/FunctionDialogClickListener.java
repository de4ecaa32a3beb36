/*
 * Opens the function picker dialog, a category gallery above a list, and wires handlers for
 * selecting, clicking, long-clicking, scrolling and cancelling. The activity's
 * functionDialogShowing flag stops a second dialog from opening until the cancel or item-click
 * handler clears it. saveListPosition writes the category and scroll offset to the activity's
 * private preferences, and onClick reads them back so the dialog reopens where it was left.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

import java.util.List;

final class FunctionDialogClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;
    /**
     * True until the first category selection after opening has restored the saved scroll offset.
     */
    boolean initialLoad;

    FunctionDialogClickListener(final HelloWorldActivity activity) {
	this.activity = activity;
	this.initialLoad = true;
    }

    /**
     * Stores the first visible row, not the clicked one, together with the static category
     * position; it is called on scroll idle, on cancel and on item click.
     */
    public final void saveListPosition(final ListView listView) {
	final int listPosition = listView.getFirstVisiblePosition();
	final SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
	final SharedPreferences.Editor editor = preferences.edit();
	editor.putInt("functionCategoryPosition", HelloWorldActivity.functionCategoryPosition);
	editor.putInt("functionListPosition", listPosition);
	editor.commit();
    }

    @Override
    public final void onClick(final View v) {
	activity.playSound(activity.tapSoundId);
	final Resources resources = activity.getResources();
	if(!activity.functionDialogShowing) {
	    activity.functionDialogShowing = true;
	    // Reset on every opening so that the restore in CategorySelectedListener runs again.
	    initialLoad = true;
	    final FunctionEntry[][] functionGroups = AppUtils.getFunctionGroups(activity);

	    final LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    final View functionsView = factory.inflate(R.layout.listview_dialog, null);
	    final ListView functionsListView = (ListView) functionsView.findViewById(R.id.ListView01);
	    // Read the functions.xml file from the app's private data directory
	    final String xmlDir = "/data/data/" + activity.getPackageName() + "/" + "XmlFiles";
	    final String xmlDestname = "functions.xml";
	    final UpdateChecker checker = new UpdateChecker(xmlDir, xmlDestname);
	    // The same loaded list goes to the selection, click and long-click handlers, so row
	    // positions in category 0 index into it.
	    final List<FunctionDefinition> functionsXmlList = checker.loadFunctions();

	    final Gallery categoryGallery = (Gallery) functionsView.findViewById(R.id.gallery);
	    final String[] categoryNames = activity.getResources().getStringArray(R.array.function_category);
	    categoryGallery.setAdapter(new CategoryAdapter(activity, categoryNames, activity.getCategoryImages()));
	    final SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
	    // Defaults to 0, the XML category, when nothing has been saved yet.
	    HelloWorldActivity.functionCategoryPosition = preferences.getInt("functionCategoryPosition", 0);
	    categoryGallery.setSelection(HelloWorldActivity.functionCategoryPosition);

	    categoryGallery.setOnItemSelectedListener(new CategorySelectedListener(this, resources, functionsXmlList, functionGroups, functionsListView));

	    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setView(functionsView);
	    final DialogInterface.OnCancelListener onCancelListener = new DialogCancelListener(this, functionsListView);
	    builder.setOnCancelListener(onCancelListener);
	    // The dialog is created before the click and long-click handlers because they need it in
	    // order to dismiss it.
	    final AlertDialog d = builder.create();

	    final AdapterView.OnItemClickListener onItemClickListener = new FunctionItemClickListener(this, functionsListView, categoryGallery, functionsXmlList, d, functionGroups);

	    functionsListView.setOnItemClickListener(onItemClickListener);
	    functionsListView.setOnItemLongClickListener(new FunctionEditLongClickListener(this, functionsListView, categoryGallery, functionsXmlList, d));

	    functionsListView.setOnScrollListener(new FunctionListScrollListener(this, functionsListView));

	    final Window w = d.getWindow();
	    // Anchors the dialog to the top of the screen.
	    w.setGravity(Gravity.TOP);

	    d.setInverseBackgroundForced(true);
	    d.show();
	}
    }
}
