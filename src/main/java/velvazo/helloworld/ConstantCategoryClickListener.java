/*
 * Builds and shows the constant picker dialog, a category gallery above a list of constants. A
 * click plays the tap sound. If no picker is open, it marks one as shown and restores the last
 * category from preferences. It then wires the gallery, list and dialog to the other listeners,
 * which share this object for the activity, the initialLoad flag and saveListPosition. The
 * activity's constantListShown flag stops another tap from stacking a second dialog until
 * ConstantListCancelListener clears it.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

/**
 * Opens the constant picker dialog.
 */
final class ConstantCategoryClickListener implements View.OnClickListener {
    final HelloWorldActivity activity;
    /**
     * Set to true on every opening; CategorySelectionListener reads it to restore the saved scroll
     * position once, then clears it.
     */
    boolean initialLoad = true;

    ConstantCategoryClickListener(HelloWorldActivity activity) {
        this.activity = activity;
    }

    /**
     * Persists the selected category and the first visible row under the same preference keys that
     * onClick and CategorySelectionListener read back; commit writes synchronously.
     */
    public final void saveListPosition(ListView constantListView) {
        int position = constantListView.getFirstVisiblePosition();
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        System.out.println("" + HelloWorldActivity.selectedCategory);
        editor.putInt("constantCategoryPosition", HelloWorldActivity.selectedCategory);
        editor.putInt("constantListPosition", position);
        editor.commit();
    }

    @Override
    public final void onClick(View v) {
        activity.playSound(activity.tapSoundId);
        Resources res = activity.getResources();
        if (!activity.constantListShown) {
            System.out.println("isConstantListViewshow 1 = " + activity.constantListShown);
            activity.constantListShown = true;
            initialLoad = true;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.listview_dialog, null);
            final ListView listView = (ListView) layout.findViewById(R.id.ListView01);
            final Gallery categoryGallery = (Gallery) layout.findViewById(R.id.gallery);
            String[] categoryNames = activity.getResources().getStringArray(R.array.constant_category);
            categoryGallery.setAdapter(new CategoryAdapter(activity, categoryNames, activity.getCategoryImages()));
            // Restores the category index saved by saveListPosition, defaulting to the first
            // category when nothing is stored.
            HelloWorldActivity.selectedCategory = activity.getPreferences(Context.MODE_PRIVATE).getInt("constantCategoryPosition", 0);
            categoryGallery.setSelection(HelloWorldActivity.selectedCategory);
            // All category entry arrays are loaded once per opening and handed to the selection,
            // click and long-click listeners, which index them by category position.
            final ConstantEntry[][] allEntries = AppUtils.getConstants(activity);
            categoryGallery.setOnItemSelectedListener(new CategorySelectionListener(
                    this, res, allEntries, listView));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(layout);
            // Cancelling the dialog, for example with the back key, saves the position and clears
            // constantListShown.
            builder.setOnCancelListener(new ConstantListCancelListener(this, listView));
            final AlertDialog alertDialog = builder.create();
            // The dialog is created before these listeners so that each of them receives the
            // instance.
            listView.setOnItemClickListener(new FunctionPickListener(
                    this, listView, categoryGallery, allEntries, alertDialog));
            listView.setOnItemLongClickListener(new ConstantEditLongClickListener(this, listView, categoryGallery, allEntries, alertDialog));
            listView.setOnScrollListener(new ScrollSaveListener(this, listView));
            alertDialog.getWindow().setGravity(Gravity.TOP);
            alertDialog.setInverseBackgroundForced(true);
            alertDialog.show();
        }
    }
}
