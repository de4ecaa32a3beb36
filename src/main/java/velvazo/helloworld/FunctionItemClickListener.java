/*
 * Inserts a function-call template at the cursor when a row of the function dialog is clicked,
 * then closes the dialog. Rows in category 0 come from XML definitions and get a template built
 * from their signature. Rows in other categories are looked up in the built-in groups and mapped
 * by their id to a fixed template. Before anything else it saves the scroll position and clears
 * the dialog flag, because dismissing a dialog does not run its cancel listener.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

import java.util.List;

final class FunctionItemClickListener implements AdapterView.OnItemClickListener {
    final FunctionDialogClickListener parent;
    private final ListView listView;
    private final Gallery gallery;
    private final List functions;
    private final AlertDialog dialog;
    private final FunctionEntry[][] functionGroups;

    FunctionItemClickListener(final FunctionDialogClickListener functionDialogListener,
	final ListView listView,
	final Gallery gallery,
	final List functions,
	final AlertDialog dialog,
	final FunctionEntry[][] functionGroups) {
	this.parent = functionDialogListener;
	this.listView = listView;
	this.gallery = gallery;
	this.functions = functions;
	this.dialog = dialog;
	this.functionGroups = functionGroups;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
	parent.saveListPosition(listView);
	parent.activity.functionDialogShowing = false;
	// Read from the gallery at click time, so it matches the list that CategorySelectedListener
	// last built.
	final int category = gallery.getSelectedItemPosition();

	if(category == 0) {
	    final FunctionDefinition function = (FunctionDefinition) functions.get(position);
	    // Builds an empty template with one comma per extra parameter. For example, hypot(x,y)
	    // splits into hypot and x,y), which gives two params, the template hypot(,) and offset 6,
	    // just past the parenthesis. A signature like g() yields one empty param and therefore
	    // g(). The signature must contain an opening parenthesis.
	    final String[] children = function.getSignature().split("\\(");
	    final String[] params = children[1].replace(")", "").split(",");
	    String placeholdersCommaSeparated = "";
	    for(int i = 0; i < params.length - 1; i++) {
		placeholdersCommaSeparated += ",";
	    }
	    final String template = children[0] + "(" + placeholdersCommaSeparated + ")";
	    parent.activity.insertAtCursor(template, children[0].length() + 1);
	    dialog.dismiss();
	} else {
	    // Uses the gallery position minus one, as CategorySelectedListener does, and switches on
	    // the entry's id rather than its row, so reordering a group does not change what is
	    // inserted. An id with no case inserts nothing and leaves the dialog open.
	    switch(functionGroups[category - 1][position].id) {
		// In every case below, the second argument is the name length plus one, the offset just
		// past the opening parenthesis, e.g. 4 for abs().
		case 0: {
		    parent.activity.insertAtCursor("abs()", 4);
		    dialog.dismiss();
		    break;
		}
		case 1: {
		    parent.activity.insertAtCursor("acos()", 5);
		    dialog.dismiss();
		    break;
		}
		case 2: {
		    // Each r-suffixed variant has one more letter than its base name, so its offset is one
		    // higher, e.g. 6 for acosr() against 5 for acos().
		    parent.activity.insertAtCursor("acosr()", 6);
		    dialog.dismiss();
		    break;
		}
		case 3: {
		    parent.activity.insertAtCursor("asin()", 5);
		    dialog.dismiss();
		    break;
		}
		case 4: {
		    parent.activity.insertAtCursor("asinr()", 6);
		    dialog.dismiss();
		    break;
		}
		case 5: {
		    parent.activity.insertAtCursor("atan()", 5);
		    dialog.dismiss();
		    break;
		}
		case 6: {
		    parent.activity.insertAtCursor("atanr()", 6);
		    dialog.dismiss();
		    break;
		}
		case 7: {
		    // Two-argument functions get an empty comma between the parentheses, and the offset
		    // still stops before the comma, e.g. 6 for atan2(,).
		    parent.activity.insertAtCursor("atan2(,)", 6);
		    dialog.dismiss();
		    break;
		}
		case 8: {
		    parent.activity.insertAtCursor("cbrt()", 5);
		    dialog.dismiss();
		    break;
		}
		case 9: {
		    parent.activity.insertAtCursor("ceil()", 5);
		    dialog.dismiss();
		    break;
		}
		case 10: {
		    parent.activity.insertAtCursor("cos()", 4);
		    dialog.dismiss();
		    break;
		}
		case 11: {
		    parent.activity.insertAtCursor("cosr()", 5);
		    dialog.dismiss();
		    break;
		}
		case 12: {
		    parent.activity.insertAtCursor("cosh()", 5);
		    dialog.dismiss();
		    break;
		}
		case 13: {
		    parent.activity.insertAtCursor("cot()", 4);
		    dialog.dismiss();
		    break;
		}
		case 14: {
		    parent.activity.insertAtCursor("cotr()", 5);
		    dialog.dismiss();
		    break;
		}
		case 15: {
		    parent.activity.insertAtCursor("csc()", 4);
		    dialog.dismiss();
		    break;
		}
		case 16: {
		    parent.activity.insertAtCursor("cscr()", 5);
		    dialog.dismiss();
		    break;
		}
		case 17: {
		    parent.activity.insertAtCursor("exp()", 4);
		    dialog.dismiss();
		    break;
		}
		case 18: {
		    parent.activity.insertAtCursor("expm1()", 6);
		    dialog.dismiss();
		    break;
		}
		case 19: {
		    parent.activity.insertAtCursor("floor()", 6);
		    dialog.dismiss();
		    break;
		}
		case 20: {
		    parent.activity.insertAtCursor("hypot(,)", 6);
		    dialog.dismiss();
		    break;
		}
		case 21: {
		    // A thirteen-letter name plus the parenthesis gives 14.
		    parent.activity.insertAtCursor("IEEEremainder(,)", 14);
		    dialog.dismiss();
		    break;
		}
		case 22: {
		    parent.activity.insertAtCursor("ln()", 3);
		    dialog.dismiss();
		    break;
		}
		case 23: {
		    parent.activity.insertAtCursor("lg()", 3);
		    dialog.dismiss();
		    break;
		}
		case 24: {
		    parent.activity.insertAtCursor("log(,)", 4);
		    dialog.dismiss();
		    break;
		}
		case 25: {
		    parent.activity.insertAtCursor("log2()", 5);
		    dialog.dismiss();
		    break;
		}
		case 26: {
		    parent.activity.insertAtCursor("log1p()", 6);
		    dialog.dismiss();
		    break;
		}
		case 27: {
		    parent.activity.insertAtCursor("max(,)", 4);
		    dialog.dismiss();
		    break;
		}
		case 28: {
		    parent.activity.insertAtCursor("min(,)", 4);
		    dialog.dismiss();
		    break;
		}
		case 29: {
		    parent.activity.insertAtCursor("pow(,)", 4);
		    dialog.dismiss();
		    break;
		}
		case 30: {
		    parent.activity.insertAtCursor("quo(,)", 4);
		    dialog.dismiss();
		    break;
		}
		case 31: {
		    // Takes no argument, so it goes in as plain text through insertText with no cursor
		    // offset.
		    parent.activity.insertText("random()");
		    dialog.dismiss();
		    break;
		}
		case 32: {
		    parent.activity.insertAtCursor("rem(,)", 4);
		    dialog.dismiss();
		    break;
		}
		case 33: {
		    parent.activity.insertAtCursor("round()", 6);
		    dialog.dismiss();
		    break;
		}
		case 34: {
		    parent.activity.insertAtCursor("signum()", 7);
		    dialog.dismiss();
		    break;
		}
		case 35: {
		    parent.activity.insertAtCursor("sec()", 4);
		    dialog.dismiss();
		    break;
		}
		case 36: {
		    parent.activity.insertAtCursor("secr()", 5);
		    dialog.dismiss();
		    break;
		}
		case 37: {
		    parent.activity.insertAtCursor("sin()", 4);
		    dialog.dismiss();
		    break;
		}
		case 38: {
		    parent.activity.insertAtCursor("sinr()", 5);
		    dialog.dismiss();
		    break;
		}
		case 39: {
		    parent.activity.insertAtCursor("sinh()", 5);
		    dialog.dismiss();
		    break;
		}
		case 40: {
		    parent.activity.insertAtCursor("sqrt()", 5);
		    dialog.dismiss();
		    break;
		}
		case 41: {
		    parent.activity.insertAtCursor("tan()", 4);
		    dialog.dismiss();
		    break;
		}
		case 42: {
		    parent.activity.insertAtCursor("tanr()", 5);
		    dialog.dismiss();
		    break;
		}
		case 43: {
		    parent.activity.insertAtCursor("tanh()", 5);
		    dialog.dismiss();
		    break;
		}
		case 44: {
		    // toDegrees and toRadians both have nine letters, hence 10.
		    parent.activity.insertAtCursor("toDegrees()", 10);
		    dialog.dismiss();
		    break;
		}
		case 45: {
		    parent.activity.insertAtCursor("toRadians()", 10);
		    dialog.dismiss();
		    break;
		}
	    }
	}
    }
}
