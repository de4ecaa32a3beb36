/*
 * Tests the main screen's sounds under Robolectric, with every AsyncTask the activity starts held
 * in `tasks` instead of being run. Because of this, the sounds stay unloaded until a test runs the
 * first queued task through load(), and tests can check what happens both before and after
 * loading. The helpers click views or dialog buttons and then idle the main looper so that click
 * handlers finish before any assertion. The list of played sound ids is read through reflection
 * from the activity's SoundPool shadow.
 */
package velvazo.helloworld;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

/** Key sounds, spoken results and the wait/reload/cancel dialog on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    // The screen's background tasks (SoundInitTask first) wait here until a test runs them.
    final List<Runnable> tasks = new ArrayList<Runnable>();
    HelloWorldActivity a;

    @Before
    public void setUp() {
        TestState.clear();
        // The executor must be replaced before the activity is built, because setup() already
        // starts the sound-loading task. Passing tasks::add records that task without running it.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        a = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
    }

    /**
     * Runs the first queued task on the test thread. It then polls soundsLoaded every 20 ms, up to
     * 250 times (about 5 s), because the flag can be set after run() returns.
     */
    void load() throws Exception {
        tasks.remove(0).run();
        for (int i = 0; i < 250 && !a.soundsLoaded; i++) {
            Thread.sleep(20);
        }
        assertTrue(a.soundsLoaded);
    }

    /** Ids played so far, in order (ShadowSoundPool keeps them in a private list). */
    List<Integer> played(int n) throws Exception {
        Field f = ShadowSoundPool.class.getDeclaredField("playedSounds");
        f.setAccessible(true);
        List<Integer> ids = new ArrayList<Integer>();
        // Rebuilds the id list on each pass until it holds n entries or 250 passes have gone by.
        // The first pass does not sleep. A short list is returned rather than waiting forever, so
        // the caller's assertEquals reports the failure.
        for (int i = 0; i < 250 && ids.size() < n; i++) {
            Thread.sleep(i == 0 ? 0 : 20);
            ids.clear();
            for (Object p : ((List<?>) f.get(shadowOf(a.soundPool))).toArray()) {
                ids.add(((ShadowSoundPool.Playback) p).soundId);
            }
        }
        return ids;
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper, so its effects are visible
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With the loading task still queued, pressing equals computes the result (2*6 shows "12") and
     * also shows the dialog asking whether to wait, reload or cancel.
     */
    AlertDialog equalsBeforeLoading() {
        a.inputText.setText("2*6");
        click(R.id.equalButton);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("12", a.primaryField.getText().toString());
        return d;
    }

    @Test
    public void soundsLoadAtStartAndAKeyPlaysItsSound() throws Exception {
        load();
        click(R.id.pointButton);
        assertEquals(asList(a.pointSoundId), played(1));
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.point));
    }

    @Test
    public void keysPlayNothingBeforeLoading() {
        click(R.id.pointButton);
        click(R.id.zeroButton);
        // Typing still works without sounds, and soundPool stays null because only the queued
        // loading task creates it.
        assertEquals(".0", a.inputText.getText().toString());
        assertNull(a.soundPool);
    }

    @Test
    public void equalPlaysEqualThenSpeaksResult() throws Exception {
        load();
        a.inputText.setText("2*6");
        click(R.id.equalButton);
        assertEquals(asList(a.equalSoundId, a.twelveSoundId), played(2));
    }

    @Test
    public void zeroKeySpeaksZero() throws Exception {
        load();
        click(R.id.zeroButton);
        assertEquals(asList(a.zeroSoundId), played(1));
    }

    @Test
    public void resultButtonSpeaksWhatItInserts() throws Exception {
        load();
        a.primaryField.setText("-3");
        // Clicking the result field inserts its text into the input and speaks it: "-3" gives
        // minus, then three.
        click(R.id.primaryField);
        assertEquals("-3", a.inputText.getText().toString());
        assertEquals(asList(a.minusSoundId, a.threeSoundId), played(2));
    }

    @Test
    public void waitWaitsForTheSoundsThenSpeaks() throws Exception {
        AlertDialog d = equalsBeforeLoading();
        // Lets loading finish before pressing Wait, so the waiting equals sound and the spoken
        // twelve are then played.
        tasks.remove(0).run();
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.soundsLoaded);
        assertEquals(asList(a.equalSoundId, a.twelveSoundId), played(2));
    }

    @Test
    public void loadAgainReloadsTheSounds() throws Exception {
        AlertDialog d = equalsBeforeLoading();
        // Clearing the queue first makes the size check count only the task that Load again
        // queues.
        tasks.clear();
        press(d, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, tasks.size());
        load();
        assertNotNull(a.soundPool);
    }

    @Test
    public void cancelClosesTheDialog() {
        AlertDialog d = equalsBeforeLoading();
        int queued = tasks.size();
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        // The unchanged queue size shows that Cancel starts no loading.
        assertEquals(queued, tasks.size());
        assertFalse(a.soundsLoaded);
    }

    @Test
    public void numbersAreSpokenAsEnglishWords() throws Exception {
        load();
        // Worked example: "1205.5" is read as one thousand two hundred and five point five.
        assertEquals(asList(a.oneSoundId, a.thousandSoundId, a.twoSoundId, a.hundredSoundId, a.andSoundId,
                a.fiveSoundId, a.pointSoundId, a.fiveSoundId), a.soundIds("1205.5"));
        assertEquals(asList(a.zeroSoundId), a.soundIds("0"));
        // After the point each digit is spoken on its own.
        assertEquals(asList(a.zeroSoundId, a.pointSoundId, a.zeroSoundId, a.fiveSoundId), a.soundIds("0.05"));
        assertEquals(asList(a.minusSoundId, a.threeSoundId), a.soundIds("-3"));
        // Each operand of a × expression is spoken on its own: "2000017" gives two million
        // seventeen, and "41000" gives forty one thousand.
        assertEquals(asList(a.twoSoundId, a.millionSoundId, a.seventeenSoundId, a.multiplySoundId,
                a.fortySoundId, a.oneSoundId, a.thousandSoundId), a.soundIds("2000017\u00d741000"));
        // Past twelve digits the number is read digit by digit.
        assertEquals(asList(a.zeroSoundId, a.threeSoundId), a.soundIds("1000000000003").subList(11, 13));
    }
}
