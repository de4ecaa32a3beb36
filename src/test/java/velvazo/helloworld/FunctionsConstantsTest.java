/*
 * Drives the add-function and add-constant screens and the main screen's two pickers under
 * Robolectric. It checks status texts and dialog messages, what each save leaves in storage, and
 * that a picked entry is inserted into the main input and evaluated by the equals key. Each test
 * begins with a TestState.clear call and a freshly built main activity. Helpers fill the add
 * screens and save. Another helper opens a picker by clicking its toolbar key and idling the main
 * looper, then reads the list from the latest alert dialog. Several tests depend on order, because
 * earlier saves decide later duplicate and limit errors.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Gallery;
import android.widget.ListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The add-function and add-constant screens, the two pickers, and the use of what they store.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionsConstantsTest {
    private HelloWorldActivity main;

    @Before
    public void setUp() {
        TestState.clear();
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist when a test begins. It is built after the TestState.clear call.
        main = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
    }

    /**
     * A null intent lets Robolectric supply a default one.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fills both fields without pressing a button, so the caller chooses whether to test or save.
     */
    private AddFunctionActivity function(String name, String expression) {
        AddFunctionActivity a = open(AddFunctionActivity.class, null);
        a.nameEditText.setText(name);
        a.expressionEditText.setText(expression);
        return a;
    }

    private String saveConstant(String name, String value) {
        AddConstantActivity a = open(AddConstantActivity.class, null);
        a.nameEditText.setText(name);
        a.valueEditText.setText(value);
        // A refused save may show an alert instead of setting the status text, so the message
        // comes from a showing dialog first and from statusTextView otherwise.
        a.saveButton.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String s = d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : a.statusTextView.getText().toString();
        // Without this reset, the next call could read this dialog as its own, since
        // getLatestAlertDialog keeps returning it.
        ShadowAlertDialog.reset();
        return s;
    }

    /** Opens a picker from its toolbar key and returns its list. */
    private ListView picker(int key) {
        main.findViewById(key).performClick();
        // Idling runs the work the click posted to the main looper before the dialog's list is
        // read.
        shadowOf(main.getMainLooper()).idle();
        return (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ListView01);
    }

    /**
     * The constants picker: its gallery's first selection throws at the hidden Color.parseColor(""),
     * so the list stays empty; its listeners are still set on it.
     */
    private ListView constantPicker() {
        assertThrows(StringIndexOutOfBoundsException.class, () -> picker(R.id.constantButton));
        assertNull(ShadowAlertDialog.getLatestAlertDialog().<ListView>findViewById(R.id.ListView01).getAdapter());
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ListView01);
    }

    @Test
    public void menuOpensBothAddScreensInAddMode() {
        // Menu items 3 and 4 each start one activity. getNextStartedActivity takes the intent off
        // the queue, so the second call sees the second screen.
        shadowOf(main).clickMenuItem(3);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(AddFunctionActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(open(AddFunctionActivity.class, i).addMode);
        shadowOf(main).clickMenuItem(4);
        i = shadowOf(main).getNextStartedActivity();
        assertEquals(AddConstantActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(open(AddConstantActivity.class, i).addMode);
    }

    @Test
    public void functionIsTestedSavedPickedAndCalculated() {
        AddFunctionActivity a = function("area(r)", "\u03c0\u00d7r^2");
        // With r = 1 the test evaluates π×1^2, hence the value π in the status text.
        a.testButton.performClick();
        assertEquals("Test passed. With every variable 1 the value is 3.141592653589793", a.statusTextView.getText().toString());
        a.saveButton.performClick();
        assertEquals("The function area(r) is saved.", a.statusTextView.getText().toString());
        ListView list = picker(R.id.functionButton);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The picked function is inserted with empty parentheses and the cursor at 5, between
        // them, so insertText fills in the argument: area(2) = 4π = 12.5663706…, shown as
        // 12.566371.
        assertEquals("area()", main.inputText.getText().toString());
        assertEquals(5, main.inputText.getSelectionStart());
        main.insertText("2");
        main.findViewById(R.id.equalButton).performClick();
        assertEquals("12.566371", main.primaryField.getText().toString());
    }

    @Test
    public void builtInGroupInsertsItsTemplate() {
        ListView list = picker(R.id.functionButton);
        Gallery gallery = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gallery);
        // Gallery position 1 switches the list to a group whose first row is sin; the idle lets
        // the selection change reach the list.
        gallery.setSelection(1, false);
        shadowOf(main.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("sin()", main.inputText.getText().toString());
        // Cursor position 4 sits between the parentheses of sin().
        assertEquals(4, main.inputText.getSelectionStart());
    }

    @Test
    public void functionPickerRestoresSavedRowOnOpeningOnly() {
        // Three functions are written straight to functions.xml, and the saved group and row are
        // set in preferences before the picker opens.
        UpdateChecker store = new UpdateChecker(TestState.XML_FILES.getPath(), "functions.xml");
        for (String f : new String[] {"f(x)", "g(x)", "h(x)"}) {
            store.addFunction(f, "x", "");
        }
        main.getPreferences(0).edit().putInt("functionCategoryPosition", 1).putInt("functionListPosition", 3).commit();
        ListView list = picker(R.id.functionButton);
        // Opening scrolls to the saved row 3; changing the group below goes back to row 0.
        assertEquals(3, list.getFirstVisiblePosition());
        Gallery gallery = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gallery);
        gallery.setSelection(2, false);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(main.getMainLooper()).idle();
        // Row 3 is written again before reopening, so this check does not depend on what the first
        // dialog stored when its group changed or when it was cancelled.
        main.getPreferences(0).edit().putInt("functionListPosition", 3).commit();
        assertEquals(3, picker(R.id.functionButton).getFirstVisiblePosition());
    }

    @Test
    public void longPressEditsFunction() {
        function("area(r)", "\u03c0\u00d7r^2").saveButton.performClick();
        ListView list = picker(R.id.functionButton);
        // A long press starts the edit screen instead of inserting. isAddOrModify is read with a
        // default of true, so false shows that the extra was set.
        list.getChildAt(0).performLongClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertFalse(i.getBooleanExtra("isAddOrModify", true));
        assertEquals("area(r)", i.getStringExtra("functionName"));
        AddFunctionActivity a = open(AddFunctionActivity.class, i);
        assertEquals("\u03c0\u00d7r^2", a.expressionEditText.getText().toString());
        a.nameEditText.setText("circle(d)");
        a.expressionEditText.setText("\u03c0\u00d7d");
        a.saveButton.performClick();
        // Saving under the new name replaces the edited function, leaving one entry with the new
        // body.
        assertEquals(1, a.functionStore.getFunctions().size());
        assertEquals("\u03c0\u00d7d", a.functionStore.getFunctions().get(0).getBody());
    }

    @Test
    public void constantIsSavedPickedAndCalculated() {
        assertEquals("The constant rate is saved.", saveConstant("rate", "2.5"));
        ListView list = constantPicker();
        // The list has no adapter here, so the click passes a null view to the listener for row 0.
        // Whatever row 0 inserts, followed by ×rate, must come to 6.25, that is 2.5×2.5.
        list.performItemClick(null, 0, 0);
        main.insertText("\u00d7rate");
        main.findViewById(R.id.equalButton).performClick();
        assertEquals("6.25", main.primaryField.getText().toString());
    }

    @Test
    public void longPressEditsConstant() {
        saveConstant("rate", "2.5");
        saveConstant("tax", "0.2");
        ListView list = constantPicker();
        // The long-click listener is called directly for row 0, the first saved constant rate,
        // because the list shows no rows to press.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertFalse(i.getBooleanExtra("isAddOrModify", true));
        assertEquals("2.5", i.getStringExtra("constantValue"));
        AddConstantActivity a = open(AddConstantActivity.class, i);
        assertEquals("rate", a.nameEditText.getText().toString());
        // Marks the device as authorized, so the two-constant limit seen in
        // constantErrorsShowTheirMessages is not what decides the saves below.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("equipment_id", AppUtils.getEquipmentId(a))
                .putString("font_size", "24").putBoolean("authorized", true).commit();
        a.nameEditText.setText("tax");
        a.saveButton.performClick();
        // Renaming onto an existing name is refused with an alert.
        assertEquals("A constant with this name exists already.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        a.nameEditText.setText("ratio");
        a.valueEditText.setText("3");
        a.saveButton.performClick();
        a.valueEditText.setText("4"); // a second save replaces the renamed constant
        a.saveButton.performClick();
        // The renamed entry stays in first position, and the total stays at two: it and tax.
        assertEquals("ratio 4", a.xmlStore.getConstants().get(0).name + " " + a.xmlStore.getConstants().get(0).value);
        assertEquals(2, a.xmlStore.getConstants().size());
    }

    @Test
    public void functionErrorsShowTheirMessages() {
        // area(r) is saved first so the area(x) case meets an existing user function; sin(x) meets
        // a built-in one.
        function("area(r)", "r").saveButton.performClick();
        String[][] cases = {
            {"", "1", "The function and its expression must not be blank."},
            {"f(x", "x", "Write the function as name(variables), for example f(x,y)."},
            {"f(x)y", "x", "Write the function as name(variables), for example f(x,y)."},
            {"f2(x)", "x", "The function name may only hold English letters."},
            {"sin(x)", "x", "A function with this name exists already."},
            {"area(x)", "x", "A function with this name exists already."},
            {"f(x,x)", "x", "Two variables have the same name."},
            {"f(x,1)", "x", "A variable name may only hold English letters and must not be a constant."},
            {"f(phi)", "phi", "The variable is not right."},
            {"f(x)", "x+", "Expression error: "},
        };
        for (String[] c : cases) {
            AddFunctionActivity a = function(c[0], c[1]);
            a.saveButton.performClick();
            // startsWith lets the expression-error case carry the evaluator's own message after
            // its prefix. Each refused save must leave only area(r) in the store, as loadFunctions
            // reads it back.
            assertTrue(c[0], a.statusTextView.getText().toString().startsWith(c[2]));
            assertEquals(1, a.functionStore.loadFunctions().size());
        }
    }

    @Test
    public void constantErrorsShowTheirMessages() {
        String[][] cases = {
            {"", "1", "Name and value must not be blank."},
            {"r2", "1", "The name may only hold English letters."},
            {"r", "x", "Please input a number as the value."},
            {"phi", "1", "A constant with this name exists already."},
            {"a", "1", "The constant a is saved."},
            {"a", "2", "A constant with this name exists already."},
            {"b", "2", "The constant b is saved."},
            {"d", "3", "Without authorization only two constants can be saved."},
        };
        for (String[] c : cases) {
            // Cases run in order on shared storage. a is saved before its duplicate is tried, and
            // once a and b exist the third constant d hits the limit. phi is refused as an
            // existing name although no test saves it.
            assertEquals(c[0], c[2], saveConstant(c[0], c[1]));
        }
    }
}
