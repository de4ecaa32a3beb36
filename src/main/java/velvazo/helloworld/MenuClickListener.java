/*
 * Handles the two entries of a text menu dialog: which 0 saves the calculator's current input as a
 * titled record, and which 1 opens a history window over the stored records. Both use an
 * UpdateChecker for texts.xml in the app's XmlFiles folder, and that one store goes to the save,
 * read, delete and import listeners, so they all act on one file. The history branch sizes the
 * window from the screen height, fills the list, sets the button states and wires each button to
 * its listener. Preference values decide whether a further save is allowed and whether import and
 * export stay enabled.
 */
package velvazo.helloworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MenuClickListener implements DialogInterface.OnClickListener {
	final TextMenuClickListener host;

	MenuClickListener(TextMenuClickListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// The path is built from the package name, so records live under the app's own data
		// folder.
		String fileDir = "/data/data/" + this.host.activity.getPackageName()
				+ "/XmlFiles";
		UpdateChecker uc = new UpdateChecker(fileDir, "texts.xml");
		// ensureFile runs before the first loadItems call in either branch.
		uc.ensureFile();
		Resources res = this.host.activity.getResources();
		if (which == 0) {
			LayoutInflater factory = (LayoutInflater) this.host.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View textEntryView = factory.inflate(
					R.layout.input_dialog, null);
			final EditText titleInput = (EditText) textEntryView
					.findViewById(R.id.input_dialog_edittext);
			// The title box is prefilled with the untitled string, so saving without typing still
			// gives a title.
			titleInput.setText(res.getString(R.string.untitled));

			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(this.host.activity);
			// Missing font size and authorized keys fall back to 28 and false, and either of those
			// fails the check below.
			String equipmentId = settings.getString("equipment_id", "");
			String fontSize = settings.getString("font_size", "28");
			boolean authorized = settings.getBoolean("authorized", false);

			// Without authorization only one text can be saved
			if (uc.loadItems().size() != 0
					&& (!equipmentId.equals(AppUtils
							.getEquipmentId(this.host.activity))
							|| !fontSize.equals("24") || !authorized)) {
				// Example: with one record stored, a matching equipment id, font size 24 and
				// authorized true, the save dialog opens; change any one of those and this hint
				// appears instead. With zero records the save dialog always opens.
				new AlertDialog.Builder(this.host.activity)
						.setTitle(res.getString(R.string.hint))
						.setMessage(
								res.getString(R.string.text_need_to_be_authorized))
						.setPositiveButton(
								res.getString(R.string.become_paid_user),
								new BecomePaidClickListener(this))
						.setNegativeButton(res.getString(R.string.yes_i_know),
								new KnowClickListener(this)).show();
			} else {

				// SaveClickListener gets the store and the title box; it reads the body text from
				// the activity only when Save is pressed.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.host.activity);
				builder
						.setView(textEntryView)
						.setPositiveButton(res.getString(R.string.save),
								new SaveClickListener(this, uc, titleInput))
						.setNegativeButton(R.string.cancel,
								new CancelClickListener(this));
				AlertDialog dialog = builder.create();
				dialog.setTitle(res.getString(R.string.please_input_title));
				dialog.show();
			}
		} else if (which == 1) {

			// The screen height in pixels drives the sizes set below.
			DisplayMetrics metrics = new DisplayMetrics();
			this.host.activity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);

			int orientation = this.host.activity.getResources()
					.getConfiguration().orientation;

			LayoutInflater factory = (LayoutInflater) this.host.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View textHistoryView = factory.inflate(
					R.layout.text_history, null);

			// A plain Dialog without a title bar holds the history layout; ReadConfirmListener
			// later dismisses this same dialog.
			final Dialog dialog = new Dialog(this.host.activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(textHistoryView);

			final EditText historyItemEditText = (EditText) textHistoryView
					.findViewById(R.id.text_history_edittext);
			final ListView lv = (ListView) textHistoryView
					.findViewById(R.id.text_history_listView);
			final LinearLayout titleLayout = (LinearLayout) textHistoryView
					.findViewById(R.id.text_history_buttonsLayout);

			final Button readButton = (Button) textHistoryView
					.findViewById(R.id.text_history_read);
			final Button deleteButton = (Button) textHistoryView
					.findViewById(R.id.text_history_delete);
			final Button importButton = (Button) textHistoryView
					.findViewById(R.id.text_history_import);
			final Button exportButton = (Button) textHistoryView
					.findViewById(R.id.text_history_export);

			ViewGroup.LayoutParams linearParams1 = historyItemEditText
					.getLayoutParams();
			ViewGroup.LayoutParams linearParams2 = lv.getLayoutParams();
			ViewGroup.LayoutParams layoutParam = titleLayout
					.getLayoutParams();

			// Heights are fractions of the full screen height; for example 1920 px in portrait
			// gives the text box 480, the list 960 and the button row 192, while 1080 px in
			// landscape gives 270, 486 and 162.
			linearParams1.height = (int) (metrics.heightPixels * 0.25);
			linearParams2.height = (int) (metrics.heightPixels * 0.45);
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				linearParams2.height = (int) (metrics.heightPixels * 0.45);
				layoutParam.height = (int) (metrics.heightPixels * 0.15);
			} else {
				linearParams2.height = (int) (metrics.heightPixels * 0.5);
				layoutParam.height = (int) (metrics.heightPixels * 0.1);
			}
			// The changed params are set back on each view so the new heights take effect.
			historyItemEditText.setLayoutParams(linearParams1);
			lv.setLayoutParams(linearParams2);
			titleLayout.setLayoutParams(layoutParam);

			// historyItems is the shared list that the adapter, HistoryItemClickListener and the
			// read and delete listeners index by position.
			this.host.activity.historyItems = uc.loadItems();
			String[] items = new String[] {};
			if ((this.host.activity.historyItems != null)
					&& (this.host.activity.historyItems.size() > 0)) {
				items = new String[this.host.activity.historyItems.size()];
				for (int i = 0; i < this.host.activity.historyItems
						.size(); i++) {
					items[i] = ((HistoryItem) this.host.activity.historyItems
							.get(i)).getDate()
							+ ":  "
							+ ((HistoryItem) this.host.activity.historyItems
									.get(i)).getTitle();
				}
			}
			List<Map<String, String>> listems = new ArrayList<Map<String, String>>();
			for (int j = 0; j < items.length; j++) {
				Map<String, String> listem = new HashMap<String, String>();
				listem.put("TextItem1",
						((HistoryItem) this.host.activity.historyItems.get(j))
								.getTitle());
				listem.put("TextItem2",
						((HistoryItem) this.host.activity.historyItems.get(j))
								.getDate());
				listems.add(listem);
			}
			// The adapter is built over historyItems, so row positions match the selectedIndex
			// values the row listener stores.
			lv.setAdapter(new HistoryListAdapter(this.host.activity,
					this.host.activity.historyItems));
			// The radio buttons in the rows are kept in step with the tapped row by
			// HistoryItemClickListener.
			lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

			// Without records the text box is cleared and read, delete and export are disabled,
			// since each of them needs a record to act on.
			if ((this.host.activity.historyItems != null)
					&& (this.host.activity.historyItems.size() > 0)) {
				historyItemEditText
						.setText(((HistoryItem) this.host.activity.historyItems
								.get(0)).getText());
				readButton.setEnabled(true);
				deleteButton.setEnabled(true);
				exportButton.setEnabled(true);
			} else {
				historyItemEditText.setText("");
				readButton.setEnabled(false);
				deleteButton.setEnabled(false);
				exportButton.setEnabled(false);
			}

			// The same store uc goes to read, delete and import, so all of them act on the file
			// loaded here.
			readButton.setOnClickListener(new ReadClickListener(this, uc,
					dialog));

			deleteButton.setOnClickListener(new DeleteClickListener(this, uc,
					lv, historyItemEditText, readButton, deleteButton,
					exportButton));

			exportButton.setOnClickListener(new ExportClickListener(this));

			// Delete and import get the list, text box and buttons so they can redraw the window
			// after changing the store.
			importButton.setOnClickListener(new ImportClickListener(this, uc,
					lv, historyItemEditText, readButton, deleteButton,
					exportButton));

			lv.setOnItemClickListener(new HistoryItemClickListener(this,
					historyItemEditText));

			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(this.host.activity);
			String equipmentId = settings.getString("equipment_id", "");
			String fontSize = settings.getString("font_size", "28");
			boolean authorized = settings.getBoolean("authorized", false);

			// Import and export are only available to authorized users
			if (!equipmentId.equals(AppUtils
					.getEquipmentId(this.host.activity))
					|| !fontSize.equals("24") || !authorized) {
				// This runs after the record check, so it disables export even when records exist;
				// import is not enabled anywhere else here.
				importButton.setEnabled(false);
				exportButton.setEnabled(false);
			}

			// The dialog is shown only after every listener is wired.
			dialog.show();
		}
	}
}
