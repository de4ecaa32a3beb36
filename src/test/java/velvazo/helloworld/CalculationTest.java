/*
 * Robolectric tests of the main screen's "=" key. The line under the cursor is evaluated and its
 * rounded result goes first among four result fields, with older results moved down. An empty or
 * malformed line only shows a toast.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "=" key: evaluates the line at the cursor, rounds it, shows it first among the result buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationTest {

    private HelloWorldActivity a;

    @Before
    public void start() {
        TestState.clear();
        a = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
    }

    /**
     * Places a bare cursor, presses "=", then runs what it posted to the main looper so the fields
     * are updated before any assertion.
     */
    private void equalsAt(int cursor) {
        a.inputText.setSelection(cursor);
        a.findViewById(R.id.equalButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String results() {
        return a.primaryField.getText() + "|" + a.secondaryField.getText() + "|" + a.tertiaryField.getText()
                + "|" + a.quaternaryField.getText();
    }

    @Test
    public void equalsEvaluatesTheLineAtTheCursorAndMovesOlderResultsDown() {
        // Sets X to 2 through the xyz dialog, so the last line, √16+X, gives 4+2 = 6.
        a.findViewById(R.id.xyzButton).performClick();
        AlertDialog xyz = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) xyz.findViewById(R.id.xyz_dialog_editText1)).setText("2");
        xyz.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String text = "1+2\u00d73\nsin(30)+2^3\n3!\n50%\u00d74\n\u221a16+X";
        a.inputText.setText(text);
        // Cursor 5 is the end of "1+2×3", still the first line, giving 7; the next three calls
        // give 8.5, 6 and 2.
        equalsAt(5);
        assertEquals("7|||", results());
        equalsAt(text.indexOf("sin"));
        equalsAt(text.indexOf("3!") + 1);
        equalsAt(text.indexOf("50"));
        assertEquals("2|6|8.5|7", results());
        // A fifth result, 6, pushes out the oldest, 7, since only four fields hold results.
        equalsAt(text.length());
        assertEquals("6|2|6|8.5", results());

        a.inputText.setText("=");
        a.inputText.setSelection(0);
        // A clicked result field inserts its text at the cursor and moves past it: 6 from the
        // first field, then 6 from the third, before the "=".
        a.primaryField.performClick();
        a.tertiaryField.performClick();
        assertEquals("66=", a.inputText.getText().toString());
    }

    @Test
    public void resultIsRoundedToTheDecimalPlacesSetting() {
        // With 2 places, 2÷3 = 0.666… shows as 0.67.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("decimal_place_list_preference", "2")
                .commit();
        a.inputText.setText("2\u00f73");
        equalsAt(0);
        assertEquals("0.67", a.primaryField.getText().toString());
    }

    @Test
    public void emptyLineOrMalformedExpressionShowsAMessageAndChangesNothing() {
        a.inputText.setText("1+1");
        equalsAt(0);
        String text = "2+*3\nfoo+1\n\n";
        a.inputText.setText(text);
        // Cursor 0 sits on "2+*3", the second on the unknown name foo, and the text's end on the
        // empty line after the last newline.
        int[] cursors = { 0, text.indexOf("foo"), text.length() };
        for (int cursor : cursors) {
            // Reset so the toast read below comes from this cursor alone.
            ShadowToast.reset();
            equalsAt(cursor);
            assertEquals(text, a.inputText.getText().toString());
            assertEquals("2|||", results());
            String toast = ShadowToast.getTextOfLatestToast();
            assertEquals(toast, true, toast.startsWith(a.getString(R.string.expression_error) + ": "));
        }
        assertEquals(a.getString(R.string.expression_error) + ": " + a.getString(R.string.empty_line),
                ShadowToast.getTextOfLatestToast());
    }
}
