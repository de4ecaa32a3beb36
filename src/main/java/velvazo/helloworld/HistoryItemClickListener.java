/*
 * Handles a tap on a history row by storing its position as the activity's selected index,
 * checking only that row's radio button and showing the record's text in the edit box.
 */
package velvazo.helloworld;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final MenuClickListener host;
	private final EditText textInput;

	HistoryItemClickListener(MenuClickListener host,
			EditText textInput) {
		this.host = host;
		this.textInput = textInput;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.host.host.activity.selectedIndex = position;
		// Only the list's current child views are visited, and each is assumed to be a
		// LinearLayout holding the radio button id.
		for (int i = 0; i < parent.getChildCount(); i++) {
			LinearLayout convertView = (LinearLayout) parent.getChildAt(i);
			RadioButton cb = (RadioButton) convertView
					.findViewById(R.id.text_history_listview_radiobutton);
			if (convertView == view) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
		}

		// position indexes historyItems directly, so this list must be the one the adapter was
		// built over.
		HistoryItem historyItem = (HistoryItem) this.host.host.activity.historyItems
				.get(position);
		this.textInput.setText(historyItem.getText());
	}
}
