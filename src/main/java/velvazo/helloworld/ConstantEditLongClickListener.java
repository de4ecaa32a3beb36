/*
 * Turns a long press in the constant picker's list into an edit of one of the user's constants. It
 * checks the gallery's selected category, saves the list position through the parent listener,
 * marks the list as no longer shown on the activity and closes the picker dialog. It then starts
 * AddConstantActivity with the constant's fields as extras.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

/**
 * A long press on one of the user's constants (gallery position 0) closes the picker and opens
 * AddConstantActivity in edit mode for it. Elsewhere the press is left unhandled.
 */
final class ConstantEditLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConstantCategoryClickListener parent;
    private final ListView listView;
    private final Gallery gallery;
    private final ConstantEntry[][] constants;
    private final AlertDialog dialog;

    ConstantEditLongClickListener(ConstantCategoryClickListener parent, ListView listView,
                                  Gallery gallery, ConstantEntry[][] constants, AlertDialog dialog) {
        this.parent = parent;
        this.listView = listView;
        this.gallery = gallery;
        this.constants = constants;
        this.dialog = dialog;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (gallery.getSelectedItemPosition() != 0) {
            // For the built-in groups the press is reported as not consumed.
            return false;
        }
        parent.saveListPosition(listView);
        parent.activity.constantListShown = false;
        dialog.dismiss();
        // The list position indexes row 0 directly, so the list must show the user's constants in
        // the same order as the constants array.
        ConstantEntry constant = constants[0][position];
        Intent intent = new Intent(parent.activity, AddConstantActivity.class);
        // false selects modify mode rather than add.
        intent.putExtra("isAddOrModify", false);
        intent.putExtra("constantName", constant.name);
        intent.putExtra("constantValue", constant.value);
        // The unit field holds the remark for user constants, so it is passed under that key.
        intent.putExtra("constantRemark", constant.unit);
        parent.activity.startActivity(intent);
        return true;
    }
}
