/*
 * Validates and saves a constant entered in AddConstantActivity when its save button is clicked.
 * The checks run in a fixed order: an authorization gate once two constants exist, then blank
 * fields, then name and value format, then a name clash across all constant groups. Each failed
 * check shows a dialog and stops. On success the entry is added or, in edit mode, updated through
 * the activity's xmlStore, and the status text names the saved constant.
 */
package velvazo.helloworld;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

final class AddConstantClickListener implements View.OnClickListener {
    /**
     * Owning activity; its fields hold the input views, the add or edit mode flag and the name of
     * the entry being edited.
     */
    final AddConstantActivity activity;

    AddConstantClickListener(AddConstantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Resources resources = activity.getResources();
        // Counts the constants xmlStore already holds; with 0 or 1 stored the gate below is
        // skipped.
        int constantCount = activity.xmlStore.getConstants().size();
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String savedEquipmentId = sharedpreferences.getString("equipment_id", "");
        String fontSize = sharedpreferences.getString("font_size", "28");
        boolean authorized = sharedpreferences.getBoolean("authorized", false);
        // Blocks once two constants exist unless all three stored values match what
        // AuthResultHandler writes on success: the current equipment id, font_size "24" and
        // authorized true. Example: count 2 with font_size at its default "28" shows the hint
        // dialog and saves nothing.
        if (constantCount >= 2 && (!savedEquipmentId.equals(AppUtils.getEquipmentId(activity)) || !fontSize.equals("24") || !authorized)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle(resources.getString(R.string.hint));
            builder.setMessage(resources.getString(R.string.constant_need_to_be_authorized));
            builder.setPositiveButton(resources.getString(R.string.yes_i_know), new AuthorizationHintOkListener(this));
            builder.show();
            return;
        }
        String name = activity.nameEditText.getText().toString().trim();
        String value = activity.valueEditText.getText().toString().trim();
        String remark = activity.remarkEditText.getText().toString().trim();
        // Name and value must be non-empty after trimming; the remark may be blank.
        if (name == null || name.equals("") || value == null || value.equals("")) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle(resources.getString(R.string.input_error));
            builder.setMessage(resources.getString(R.string.not_to_be_blank));
            builder.setPositiveButton(resources.getString(R.string.ok), new DismissNoOpListener(this));
            builder.show();
        } else if (!AppUtils.isValidName(name) || !AppUtils.isValidNumber(value)) {
            if (!AppUtils.isValidName(name)) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle(resources.getString(R.string.input_error));
                builder.setMessage(resources.getString(R.string.constant_input_error));
                builder.setPositiveButton(resources.getString(R.string.ok), new EmptyDialogListener(this));
                builder.show();
            } else if (!AppUtils.isValidNumber(value)) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle(resources.getString(R.string.input_error));
                builder.setMessage(resources.getString(R.string.please_input_right_value));
                builder.setPositiveButton(resources.getString(R.string.ok), new DialogOkListener(this));
                builder.show();
            }
        } else {
            // Scans every group from AppUtils.getConstants; found only records a hit and does not
            // end the scan early.
            ConstantEntry[][] constantGroups = AppUtils.getConstants(activity);
            int index=0;
            int found=0;
            // Example in edit mode: constantName "a" saved again as "a" skips group 0, so the
            // entry does not clash with itself; renamed to "b", group 0 is searched as well.
            for (ConstantEntry[] constantGroup : constantGroups) {
                // In edit mode the user's group is skipped only while the name is unchanged.
                if (activity.addMode || index != 0 || !name.equals(activity.constantName)) {
                    for (ConstantEntry constant : constantGroup) {
                        if (constant.name.equals(name)) {
                            found=1;
                        }
                    }
                }
                index++;
            }
            if (found != 0) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle(resources.getString(R.string.input_error));
                builder.setMessage(resources.getString(R.string.constant_existed));
                builder.setPositiveButton(resources.getString(R.string.ok), new DialogCancelButtonListener(this));
                builder.show();
                return;
            }
            System.out.println("add=" + activity.addMode);
            // Add mode appends; edit mode replaces the entry stored under the old name and then
            // records the new name, so a later save from this screen edits that same entry.
            if (activity.addMode) {
                activity.xmlStore.addConstant(name, value, remark);
            } else {
                activity.xmlStore.updateConstant(activity.constantName, name, value, remark);
                activity.constantName = name;
            }
            activity.statusTextView.setText(resources.getString(R.string.this_constant) + " " + name + " " + resources.getString(R.string.saved));
        }
    }
}
