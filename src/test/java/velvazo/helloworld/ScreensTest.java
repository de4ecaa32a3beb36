/*
 * Opens secondary screens from the main activity through its buttons and menu items, then checks
 * each one. It covers the base converter's keys and results, help tab colours, settings applied on
 * resume, the help web view, and the intent sent for the video link. A helper checks which
 * activity the main screen started and builds it from that same intent. The activity controller is
 * kept so a test can pause and resume the main screen.
 */
package velvazo.helloworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Base converter, help, settings, web help and video, each opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private ActivityController<HelloWorldActivity> main;
    private HelloWorldActivity activity;

    @Before
    public void startMainScreen() {
        TestState.clear();
        main = Robolectric.buildActivity(HelloWorldActivity.class).setup();
        activity = main.get();
    }

    private <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails if the last click started a different screen; this call also takes the intent off
        // the queue.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String[] results(HexConvActivity hex) {
        String[] texts = new String[4];
        // Results are read in the order base 2, 8, 10, 16, matching the expected arrays.
        int[] ids = {R.id.hex_result_2, R.id.hex_result_8, R.id.hex_result_10, R.id.hex_result_16};
        for (int i = 0; i < 4; i++) {
            texts[i] = ((TextView) hex.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void hexKeysAppendAndShowAllFourBases() {
        activity.findViewById(R.id.hexButton).performClick();
        HexConvActivity hex = next(HexConvActivity.class);
        int[] keys = {R.id.hex_key_1, R.id.hex_key_2, R.id.hex_key_000, R.id.hex_key_00, R.id.hex_key_9};
        for (int key : keys) {
            hex.findViewById(key).performClick();
        }
        // Keys append their digits: 1, 2, 000, 00, 9 give 12000009, read in base 10, which is
        // B71B09 in base 16.
        assertEquals("12000009", hex.inputText.getText().toString());
        assertArrayEquals(new String[] {"101101110001101100001001", "55615411", "12000009", "B71B09"}, results(hex));
    }

    @Test
    public void inputIsReadInTheChosenBaseAndNonNumbersShowNothing() {
        activity.findViewById(R.id.hexButton).performClick();
        HexConvActivity hex = next(HexConvActivity.class);
        hex.findViewById(R.id.hex_key_1).performClick();
        hex.findViewById(R.id.hex_key_a).performClick();
        // "1a" is not a base-10 number, so every result stays blank until base 16 reads it as 26.
        assertArrayEquals(new String[] {"", "", "", ""}, results(hex));
        hex.findViewById(R.id.hex_base_16).performClick();
        assertArrayEquals(new String[] {"11010", "32", "26", "1A"}, results(hex));
        hex.inputText.setText("17");
        hex.findViewById(R.id.hex_base_8).performClick();
        // 17 in base 8 is 15 (F in base 16); 101 in base 2 is 5.
        assertArrayEquals(new String[] {"1111", "17", "15", "F"}, results(hex));
        hex.inputText.setText("101");
        hex.findViewById(R.id.hex_base_2).performClick();
        assertArrayEquals(new String[] {"101", "5", "5", "5"}, results(hex));
    }

    @Test
    public void helpOpensTabsRecolouredOnChange() {
        shadowOf(activity).clickMenuItem(1);
        HelpActivity help = next(HelpActivity.class);
        assertEquals("keys", help.getTabHost().getCurrentTabTag());
        // Robolectric's TabHost adds no indicators and a click can't reach it: add them, change tab.
        TabWidget widget = help.getTabWidget();
        for (int i = 0; i < 3; i++) {
            TextView title = new TextView(help);
            title.setId(android.R.id.title);
            widget.addView(title);
        }
        // Switching to tab 2 must recolour all three tabs: the current one blue with white text,
        // the others white with black text.
        help.getTabHost().setCurrentTab(2);
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) widget.getChildAt(i);
            int back = ((ColorDrawable) tab.getBackground()).getColor();
            assertEquals(help.getColor(i == 2 ? R.color.blue : R.color.white), back);
            assertEquals(help.getColor(i == 2 ? R.color.white : R.color.black), tab.getCurrentTextColor());
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void settingsHoldFourPreferencesAndMainScreenAppliesThemOnResume() {
        shadowOf(activity).clickMenuItem(2);
        SettingsActivity settings = next(SettingsActivity.class);
        assertNotNull(settings.findPreference("display_text_hint_check_box"));
        ListPreference places = (ListPreference) settings.findPreference("decimal_place_list_preference");
        // The entries of the decimal-place list come from R.array.decimal_place_array.
        assertArrayEquals(activity.getResources().getStringArray(R.array.decimal_place_array), places.getEntries());
        ((CheckBoxPreference) settings.findPreference("full_screen_check_box")).setChecked(true);
        ((CheckBoxPreference) settings.findPreference("keep_screen_on_check_box")).setChecked(true);
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Checking the boxes changes nothing at once; both window flags appear only after the main
        // screen is paused and resumed.
        assertEquals(0, activity.getWindow().getAttributes().flags & flags);
        main.pause().resume();
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
    }

    @Test
    public void webHelpShowsAssetPageAndLinksStayInTheWebView() {
        shadowOf(activity).clickMenuItem(8);
        WebView web = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Menu item 8 shows a dialog whose view is the WebView on the help asset page.
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
        String link = "file:///android_asset/functions.html";
        // A link returns true from shouldOverrideUrlLoading and is loaded into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void videoOkOpensTheLinkForTheLocale() {
        assertEquals("http://www.youtube.com/watch?v=mxvdLZxK_fI&feature=youtu.be", videoLink());
        Locale locale = Locale.getDefault();
        // Under simplified Chinese a different link is chosen. The default locale is restored in
        // finally so later tests are unaffected.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            assertEquals("http://v.youku.com/v_show/id_XNjA3OTI4MTMy.html", videoLink());
        } finally {
            Locale.setDefault(locale);
        }
    }

    private String videoLink() {
        // Menu item 7 asks for confirmation; its OK starts an ACTION_VIEW intent whose data is the
        // link.
        shadowOf(activity).clickMenuItem(7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
