/*
 * Exercises the saved texts reached from the main screen's text-menu button. Each step clicks a
 * menu row or dialog button and idles the main looper, then the test checks dialogs, toasts and
 * texts.xml as read back through UpdateChecker. Authorization is granted by writing preferences
 * directly; without it a second save is turned away. History tests depend on newest-first order
 * and on which record is tapped. Backup tests switch external storage between mounted and
 * unmounted.
 */
package velvazo.helloworld;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Saved texts from the main screen's text-menu button: save, history, read, delete, export, import. */
@RunWith(RobolectricTestRunner.class)
public class SavedTextsTest {
    static final File XML = TestState.XML_FILES;
    HelloWorldActivity activity;

    @Before
    public void setUp() throws Exception {
        TestState.clear();
        activity = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
    }

    void authorize() {
        // The stored equipment_id must equal AppUtils.getEquipmentId for the same context, next to
        // the authorized flag.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("equipment_id", AppUtils.getEquipmentId(activity))
                .putString("font_size", "24").putBoolean("authorized", true).commit();
    }

    AlertDialog menu(int which) {
        // In the text menu, row 0 saves and row 1 opens history. After the idle, the latest dialog
        // is the one the chosen item opened.
        activity.findViewById(R.id.textMenuButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        shadowOf(getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void save(String input, String title) {
        activity.inputText.setText(input);
        AlertDialog d = menu(0);
        ((EditText) d.findViewById(R.id.input_dialog_edittext)).setText(title);
        click(d);
    }

    void click(AlertDialog d) {
        d.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    Dialog history() {
        menu(1);
        // History is a plain Dialog, not an AlertDialog, so it is fetched through ShadowDialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a history button, then OK on its confirmation. */
    void confirm(Dialog h, int button) {
        h.findViewById(button).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog());
    }

    String preview(Dialog h) {
        return ((TextView) h.findViewById(R.id.text_history_edittext)).getText().toString();
    }

    boolean on(Dialog h, int button) {
        return h.findViewById(button).isEnabled();
    }

    List<HistoryItem> items() {
        // Reads texts.xml straight from the test file directory, whatever dialogs are open.
        return new UpdateChecker(XML.getPath(), "texts.xml").loadItems();
    }

    @Test
    public void saveStoresTitleAndInputThenUnpaidLimitLeadsToAuthorization() throws Exception {
        save("1+2\n3×4", "sum");
        HistoryItem item = items().get(0);
        assertEquals("sum", item.getTitle());
        assertEquals("1+2\n3×4", item.getText());
        // parse throws if the stored date does not match Formats.dateFormat, which fails the test.
        Formats.dateFormat.parse(item.getDate());

        // A second save while unauthorized shows the authorization hint. Its OK opens a dialog
        // with the equipment id, and nothing more is stored.
        AlertDialog hint = menu(0);
        assertEquals(activity.getString(R.string.text_need_to_be_authorized), shadowOf(hint).getMessage());
        click(hint);
        assertEquals(activity.getString(R.string.equipment_id_hint, AppUtils.getEquipmentId(activity)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1, items().size());
    }

    @Test
    public void historyListsNewestFirstPreviewsTappedAndReadsItIntoInput() throws Exception {
        authorize();
        save("1+1", "old");
        // A one-second pause keeps the stored dates of the two records apart for the newest-first
        // order.
        Thread.sleep(1000);
        save("2+2", "new");
        activity.inputText.setText("9");
        Dialog h = history();
        ListView lv = h.findViewById(R.id.text_history_listView);
        // Opening lists the newest record, new, first and previews it; tapping row 1 previews old.
        assertEquals(2, lv.getCount());
        assertEquals("new", ((TextView) lv.getChildAt(0).findViewById(R.id.text_history_listview_TextItem1)).getText());
        assertEquals("2+2", preview(h));
        shadowOf(lv).performItemClick(1);
        assertEquals("1+1", preview(h));
        // A row made while the list scrolls keeps the tapped record selected.
        lv.getAdapter().getView(0, null, lv);
        confirm(h, R.id.text_history_read);
        // Read replaces the input 9 with the tapped record and closes history.
        assertEquals("1+1", activity.inputText.getText().toString());
        assertFalse(h.isShowing());
    }

    @Test
    public void deleteRemovesTappedRecordAfterConfirmationAndLastTurnsButtonsOff() throws Exception {
        authorize();
        save("1+1", "old");
        Thread.sleep(1000);
        save("2+2", "new");
        Dialog h = history();
        // Row 1 is the older record. After it is deleted, the preview moves to the one that
        // remains.
        shadowOf((ListView) h.findViewById(R.id.text_history_listView)).performItemClick(1);
        confirm(h, R.id.text_history_delete);
        assertEquals(activity.getString(R.string.record_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals("new", items().get(0).getTitle());
        assertEquals("2+2", preview(h));
        confirm(h, R.id.text_history_delete);
        assertTrue(items().isEmpty());
        // The open dialog and a newly opened one must both show an empty preview, with only import
        // enabled.
        for (Dialog d : new Dialog[] {h, history()}) {
            assertEquals("", preview(d));
            assertFalse(on(d, R.id.text_history_read) || on(d, R.id.text_history_delete)
                    || on(d, R.id.text_history_export));
            assertTrue(on(d, R.id.text_history_import));
        }
    }

    @Test
    public void exportThenImportMergesBackForAuthorizedUser() throws Exception {
        // Export and import need mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        authorize();
        save("7*6", "answer");
        Dialog h = history();
        confirm(h, R.id.text_history_export);
        File backup = new File(Environment.getExternalStorageDirectory(), "IdeaCalc-backup/texts.xml");
        // The export is a byte-for-byte copy of texts.xml in IdeaCalc-backup on external storage.
        assertArrayEquals(Files.readAllBytes(new File(XML, "texts.xml").toPath()), Files.readAllBytes(backup.toPath()));
        confirm(h, R.id.text_history_delete);
        // After the store is emptied, import is confirmed twice. The success toast, one record and
        // re-enabled read and export buttons show it was merged back.
        confirm(h, R.id.text_history_import);
        confirm(h, R.id.text_history_import);
        assertEquals(activity.getString(R.string.texts_import_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, items().size());
        assertEquals("7*6", preview(h));
        assertTrue(on(h, R.id.text_history_read) && on(h, R.id.text_history_export));
    }

    @Test
    public void importAndExportNeedCardAndReadableBackup() throws Exception {
        authorize();
        save("1", "one");
        Dialog h = history();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        for (int b : new int[] {R.id.text_history_export, R.id.text_history_import}) {
            ShadowToast.reset();
            h.findViewById(b).performClick();
            assertEquals(activity.getString(R.string.Please_put_sd_card_in), ShadowToast.getTextOfLatestToast());
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        h.findViewById(R.id.text_history_import).performClick();
        // With no backup file, import only shows a toast; the latest dialog must not be the import
        // hint.
        assertEquals(activity.getString(R.string.text_xml_file_not_exist), ShadowToast.getTextOfLatestToast());
        assertNotEquals(activity.getString(R.string.texts_import_hint),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(1, items().size());
        File backup = new File(Environment.getExternalStorageDirectory(), "IdeaCalc-backup/texts.xml");
        backup.getParentFile().mkdirs();
        // A backup that is not XML makes import fail with a toast and leaves the one record
        // untouched.
        Files.write(backup.toPath(), "not xml".getBytes());
        confirm(h, R.id.text_history_import);
        assertEquals(activity.getString(R.string.import_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, items().size());
    }
}
