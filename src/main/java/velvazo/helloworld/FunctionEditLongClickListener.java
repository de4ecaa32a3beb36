package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

import java.util.List;

/**
 * A long press on one of the user's functions (gallery position 0) closes the picker and opens
 * AddFunctionActivity in edit mode for it. Elsewhere the press is left unhandled.
 */
final class FunctionEditLongClickListener implements AdapterView.OnItemLongClickListener {
    final FunctionDialogClickListener parent;
    private final ListView listView;
    private final Gallery gallery;
    private final List functions;
    private final AlertDialog dialog;

    FunctionEditLongClickListener(final FunctionDialogClickListener parent, final ListView listView,
	final Gallery gallery, final List functions, final AlertDialog dialog) {
	this.parent = parent;
	this.listView = listView;
	this.gallery = gallery;
	this.functions = functions;
	this.dialog = dialog;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
	if (gallery.getSelectedItemPosition() != 0) {
	    return false;
	}
	parent.saveListPosition(listView);
	parent.activity.functionDialogShowing = false;
	dialog.dismiss();
	final FunctionDefinition function = (FunctionDefinition) functions.get(position);
	// functionName is the whole signature, e.g. "area(r)", as the name field shows it.
	final Intent intent = new Intent(parent.activity, AddFunctionActivity.class);
	intent.putExtra("isAddOrModify", false);
	intent.putExtra("functionName", function.getSignature());
	intent.putExtra("functionExpression", function.getBody());
	intent.putExtra("functionRemark", function.getDescription());
	parent.activity.startActivity(intent);
	return true;
    }
}
