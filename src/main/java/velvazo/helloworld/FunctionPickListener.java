/*
 * Inserts the value of the clicked constant at the cursor and closes the constant dialog. Before
 * that it saves the scroll position and clears the activity's constantListShown flag so the dialog
 * can open again.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

final class FunctionPickListener implements AdapterView.OnItemClickListener {
    final ConstantCategoryClickListener parent;
    private final ListView listView;
    private final Gallery gallery;
    private final ConstantEntry[][] constants;
    private final AlertDialog dialog;

    FunctionPickListener(final ConstantCategoryClickListener constantListener,
	final ListView listView,
	final Gallery gallery,
	final ConstantEntry[][] constants,
	final AlertDialog dialog) {
	this.parent = constantListener;
	this.listView = listView;
	this.gallery = gallery;
	this.constants = constants;
	this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
	parent.saveListPosition(listView);
	parent.activity.constantListShown = false;
	final int category = gallery.getSelectedItemPosition();
	// The gallery position indexes the constant groups directly, without the minus-one shift used
	// for functions, e.g. gallery 2, row 3 reads constants[2][3].
	final ConstantEntry constant = constants[category][position];
	parent.activity.insertText(constant.value);
	dialog.dismiss();
    }
}
