/*
 * Long-press handler that selects the text from the start of the cursor's line up to the cursor,
 * and returns true to consume the event.
 */
package velvazo.helloworld;

import android.view.View;

final class SelectLineLongClickListener implements View.OnLongClickListener {
    final HelloWorldActivity activity;

    SelectLineLongClickListener(final HelloWorldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int selectionStart = this.activity.inputText.getSelectionStart();
        // A limit of -1 keeps trailing empty lines, so line offsets stay in step with the text;
        // for example, "ab\n" gives ["ab", ""].
        String[] lines = this.activity.inputText.getText().toString().split("\n", -1);
        int[] lineStarts = new int[lines.length];
        int lineStart = 0;
        int cursorLine = 0;
        int found = 0;
        // Find the start offset of every line and the line holding the cursor
        for(int line = 0; line < lines.length; line++) {
            if(line == 0) {
                lineStart = 0;
            }
            else {
                lineStart = lineStart + lines[line - 1].length() + 1;
            }

            // The first line that starts past the cursor marks the previous line as the cursor's;
            // a cursor exactly at a line start belongs to that line.
            if(lineStart > selectionStart && found == 0) {
                cursorLine = line - 1;
                found = 1;
            }

            lineStarts[line] = lineStart;
        }

        // If no line starts past the cursor, it is on the last line. For example, with "ab\ncd"
        // and the cursor at 4, the starts are 0 and 3, so 3..4 is selected.
        int cursorLineStart = lineStarts[found == 0 && lines.length > 0 ? lines.length - 1 : cursorLine];
        if(selectionStart > cursorLineStart) {
            this.activity.selectText(cursorLineStart, selectionStart);
        }

        return true;
    }
}
