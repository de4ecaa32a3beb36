/*
 * Robolectric tests of editing on the main screen: what each key inserts and where the cursor
 * ends, the rule refusing an operator after an operator or before a power, clearing and the reset
 * dialog, cursor keys, copy and paste, the text panel's newest-first list, toolbar hiding by
 * double tap, rotating hints, the style button's panel cycle and decimal dialog, and validation in
 * the xyz dialog. Each test builds a fresh activity; tap clicks keys in order, then idles the main
 * looper once.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Main screen editing: keys, operator rule, clearing, cursor, copy/paste, text panel, toolbar, hints,
 * panels, xyz dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class EditingTest {

    private HelloWorldActivity a;

    @Before
    public void start() {
        TestState.clear();
        a = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
    }

    private void tap(int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text() {
        return a.inputText.getText().toString();
    }

    private void input(String s, int cursor) {
        a.inputText.setText(s);
        a.inputText.setSelection(cursor);
    }

    @Test
    public void keysInsertTheirTextAndFunctionKeysPutTheCursorInside() {
        // The four sign keys insert +, -, × and ÷ in that order; function keys and the paren key
        // leave the cursor inside their parentheses, so the final 0 lands innermost with the
        // cursor right after it.
        tap(R.id.zeroButton, R.id.pointButton, R.id.zeroButton, R.id.percentButton, R.id.permilleButton,
                R.id.factorialButton, R.id.plusField, R.id.minusField, R.id.minusFieldB, R.id.plusFieldB,
                R.id.powerButton, R.id.newLineButton, R.id.piButton, R.id.eButton, R.id.capitalEButton,
                R.id.xButton, R.id.yButton, R.id.zButton, R.id.tenPowerButton, R.id.ePowerButton,
                R.id.openParenButton, R.id.closeParenButton, R.id.newLineButton, R.id.sinButton, R.id.cosButton,
                R.id.tanButton, R.id.asinButton, R.id.acosButton, R.id.atanButton, R.id.lnButton, R.id.lgButton,
                R.id.parenButton, R.id.zeroButton);
        assertEquals("0.0%\u2030!+-\u00d7\u00f7^\n\u03c0eEXYZ10^e^()\nsin(cos(tan(asin(acos(atan(ln(lg((0)))))))))",
                text());
        assertEquals(text().indexOf("0)"), a.inputText.getSelectionStart() - 1);
    }

    @Test
    public void operatorIsNotInsertedAfterAnOperatorOrBeforePower() {
        input("5+", 2);
        // Cursor after "+": percent, permille and factorial are all refused.
        tap(R.id.percentButton, R.id.permilleButton, R.id.factorialButton);
        assertEquals("5+", text());
        input("5^2", 1);
        // Cursor 1 is before "^", so percent is refused; at 3, the end, it is inserted.
        tap(R.id.percentButton);
        assertEquals("5^2", text());
        a.inputText.setSelection(3);
        tap(R.id.percentButton);
        assertEquals("5^2%", text());
        // RootClickListener inserts the hidden "".charAt(0): the key throws, the input stays.
        assertThrows(StringIndexOutOfBoundsException.class, () -> a.findViewById(R.id.rootButton).performClick());
        assertEquals("5^2%", text());
    }

    /**
     * Input, first result, first recorded text and the text box, joined by "|".
     */
    private String state() {
        return text() + "|" + a.primaryField.getText() + "|" + a.firstTextField.getText() + "|" + a.textInput.getText();
    }

    @Test
    public void clearAllAndResetAfterAsking() {
        input("1+1", 0);
        tap(R.id.equalButton);
        a.textInput.setText("t");
        // The submitted text is inserted into the input, and the clear key empties it again.
        tap(R.id.textSubmitButton, R.id.clearKey);
        assertEquals("", text());
        input("2", 1);
        tap(R.id.clearButton);
        assertEquals("", text());
        input("3", 1);
        tap(R.id.clearAllButton);
        // Clear all empties the input and the result but keeps the recorded text and the text box.
        assertEquals("||t|t", state());
        a.textInput.setText("7");
        tap(R.id.textSubmitButton, R.id.equalButton, R.id.resetButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tap(R.id.resetButton);
        // Checked while the second reset dialog is open: the cancelled first one changed nothing.
        assertEquals("7|7|7|7", state());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("|||", state());
    }

    @Test
    public void cursorSelectionCopyAndPaste() {
        input("12\n345", 0);
        // At position 0 the back key stays put, and paste before any copy only shows a toast.
        tap(R.id.cursorBackButton, R.id.pasteButton);
        assertEquals(0, a.inputText.getSelectionStart());
        assertEquals(a.getString(R.string.string_not_copied_yet), ShadowToast.getTextOfLatestToast());
        a.inputText.setSelection(5);
        tap(R.id.cursorBackButton, R.id.cursorForwardButton, R.id.cursorForwardButton, R.id.cursorForwardButton);
        // From 5, back to 4, then forward to 5 and 6; 6 is the end of the text, so the third
        // forward key stays there.
        assertEquals(6, a.inputText.getSelectionStart());
        a.inputText.setSelection(5);
        a.inputText.performLongClick();
        // A long click at 5 selects from the start of its line, 3, to the cursor: "34".
        assertEquals(3, a.inputText.getSelectionStart());
        assertEquals(5, a.inputText.getSelectionEnd());
        String copied = "";
        for (int which = 0; which < 3; which++) {
            tap(R.id.copyButton);
            // Item 0 copies the selection, item 1 the line at cursor 1, "12", and item 2 the whole
            // text.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
            copied += a.copiedText + "|";
            a.inputText.setSelection(1);
        }
        assertEquals("34|12|12\n345|", copied);
        a.inputText.setSelection(6);
        tap(R.id.pasteButton);
        // The last copy, the whole text, is pasted at its end.
        assertEquals("12\n34512\n345", text());
        // Typing over a selection leaves the cursor after what was typed.
        a.inputText.setText("12345");
        a.inputText.setSelection(1, 4);
        tap(R.id.zeroButton, R.id.pointButton);
        // "0" replaces "234" and the point follows it.
        assertEquals("10.5", text());
    }

    @Test
    public void textPanelInsertsAndRecordsNewestFirstMovingAShownTextToTheFront() {
        for (String s : new String[] { "a", "b", "c", "d", "e" }) {
            a.textInput.setText(s);
            tap(R.id.textSubmitButton);
        }
        // Submitting a to e inserts each and lists them e, d, c, b newest first; tapping the
        // third, c, inserts it again and moves it to the front.
        tap(R.id.thirdTextField);
        assertEquals("abcdec", text());
        assertEquals("c|e|d|b", a.firstTextField.getText() + "|" + a.secondTextField.getText() + "|"
                + a.thirdTextField.getText() + "|" + a.fourthTextField.getText());
    }

    private void doubleTap(long t) {
        for (int i = 0; i < 4; i++) {
            long time = t + i * 60;
            // Events at t, t+60, t+120 and t+180 alternate down and up, each up carrying its own
            // down's time: two 60 ms taps starting 120 ms apart at one spot.
            a.inputText.dispatchTouchEvent(MotionEvent.obtain(time - i % 2 * 60, time,
                    i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    @Test
    public void doubleTapHidesAndShowsTheToolbar() {
        long t = SystemClock.uptimeMillis();
        doubleTap(t);
        assertEquals(View.GONE, a.toolbarView.getVisibility());
        assertEquals(a.getString(R.string.double_tap_to_back), ShadowToast.getTextOfLatestToast());
        // A second pair one second later shows the toolbar again.
        doubleTap(t + 1000);
        assertEquals(View.VISIBLE, a.toolbarView.getVisibility());
    }

    @Test
    public void hintsRotateWhileEmptyAndClearWhenTurnedOff() {
        // The hint index is static, so the loop starts from wherever earlier activities left it.
        int next = HelloWorldActivity.textHintIndex;
        for (int i = next; i < next + 2; i++) {
            input("1", 1);
            input("", 0);
            // Emptying the input shows the next of four hints, wrapping by i % 4; hints are HTML,
            // so they are compared as plain text.
            assertEquals(Html.fromHtml(a.textHints[i % 4]).toString(), a.inputText.getHint().toString());
        }
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("display_text_hint_check_box", false)
                .commit();
        input("1", 1);
        // With hints turned off, the next edit leaves no hint.
        assertEquals("", a.inputText.getHint().toString());
    }

    private String panels() {
        return a.extraPanel.getVisibility() + "," + a.secondaryPanel.getVisibility();
    }

    @Test
    public void styleButtonCyclesPanelsAndTheStyleIsRestoredAtStart() {
        // The first tap leaves only the secondary panel shown, the second hides both.
        tap(R.id.styleButton);
        assertEquals(View.GONE + "," + View.VISIBLE, panels());
        tap(R.id.styleButton);
        assertEquals(View.GONE + "," + View.GONE, panels());
        a = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
        // A new activity restores the both-hidden style and its button label; the next tap wraps
        // back to both shown.
        assertEquals(View.GONE + "," + View.GONE, panels());
        assertEquals("\ufe3d", a.styleButton.getText().toString());
        tap(R.id.styleButton);
        assertEquals(View.VISIBLE + "," + View.VISIBLE, panels());
    }

    @Test
    public void styleButtonInLandscapeSetsDecimalPlaces() {
        // In landscape the style button opens a decimal-places dialog; item 2 stores "2" in the
        // default preferences and closes it.
        RuntimeEnvironment.setQualifiers("+land");
        a = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
        tap(R.id.styleButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        idle();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(a)
                .getString("decimal_place_list_preference", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void xyzDialogRefusesAnInvalidValueAndSavesValidOnes() {
        tap(R.id.xyzButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText y = (EditText) dialog.findViewById(R.id.xyz_dialog_editText2);
        ((EditText) dialog.findViewById(R.id.xyz_dialog_editText1)).setText("1.5");
        y.setText("abc");
        ((EditText) dialog.findViewById(R.id.xyz_dialog_editText3)).setText("2E3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        SharedPreferences p = a.getPreferences(0);
        // One bad field stops the save: a toast names it by letter, the valid x is not stored and
        // the dialog stays open.
        assertEquals("Y-" + a.getString(R.string.value_input_error), ShadowToast.getTextOfLatestToast());
        assertFalse(p.contains("x_value"));
        assertTrue(dialog.isShowing());
        y.setText("-3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Values are stored as typed, so "2E3" is kept as written, and the dialog closes.
        assertEquals("1.5 -3 2E3", p.getString("x_value", "") + " " + p.getString("y_value", "") + " "
                + p.getString("z_value", ""));
        assertFalse(dialog.isShowing());
        // Where the platform hides the dialog's showing field, valid values are still saved.
        y.setText("4");
        new XyzSaveListener(new XyzDialogClickListener(a), (EditText) dialog.findViewById(R.id.xyz_dialog_editText1), y,
                (EditText) dialog.findViewById(R.id.xyz_dialog_editText3), a.getResources()).onClick(new DialogInterface() {
                    public void cancel() {}
                    public void dismiss() {}
                }, AlertDialog.BUTTON_POSITIVE);
        assertEquals("4", p.getString("y_value", ""));
    }
}
