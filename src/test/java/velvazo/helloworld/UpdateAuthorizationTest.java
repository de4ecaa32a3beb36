/*
 * Tests the update check and the authorization from HelloWorldActivity's menu against a StubServer
 * started for each test. StubServer.start() points the update, authorize and currency URL system
 * properties at the server, and tearDown stops it and removes every *.service.url property.
 * start() writes lastUpdateCheckTime before building the activity, and that value decides whether
 * the start-up update check runs. Network replies arrive off the main thread, so waitFor keeps
 * idling the main looper and polling until a dialog, toast or preference shows the result.
 */
package velvazo.helloworld;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/**
 * The update check and the authorization, from the main screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAuthorizationTest {
    /**
     * Read once per test; start(now) makes the last check look recent, so no start-up check runs.
     */
    private final long now = System.currentTimeMillis();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestState.clear();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.getProperties().keySet().removeIf(key -> key.toString().endsWith(".service.url"));
    }

    @Test
    public void updateFoundOffersSourcesAndRequestsPhpLinkOffTheUiThread() throws Exception {
        var a = start(now);
        String base = System.getProperty("update.service.url").replace("/update.xml", "");
        shadowOf(a).clickMenuItem(5);
        waitFor(() -> getLatestAlertDialog() != null);
        var update = getLatestAlertDialog();
        assertEquals(a.getString(R.string.new_version_found) + "9.9", message());
        // A single shown dialog proves the recent last check suppressed the start-up check.
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // the last check is recent: no start check
        // Stopping the server frees its port, so the plain ServerSocket can take that port and
        // receive the php request.
        server.stop();
        Locale locale = Locale.getDefault();
        // In the stand-in's place, a server that holds the php request for a second.
        try (ServerSocket php = new ServerSocket()) {
            // Address reuse lets the bind succeed on a port that was closed a moment ago.
            php.setReuseAddress(true);
            php.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()));
            // The store and the official site; in China ten stores and the official site, last.
            for (Locale l : new Locale[] {Locale.US, Locale.CHINA}) {
                Locale.setDefault(l);
                update.getButton(BUTTON_POSITIVE).performClick();
                shadowOf(getMainLooper()).idle();
                var sources = shadowOf(getLatestAlertDialog());
                assertEquals(l == Locale.US ? 2 : 11, sources.getItems().length);
                // Accepts one connection and sleeps 1 s before reading the request line. It then
                // replies with an empty 200 and returns the request line.
                FutureTask<String> request = new FutureTask<>(() -> {
                    try (Socket s = php.accept()) {
                        Thread.sleep(1000);
                        String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
                        return line;
                    }
                });
                new Thread(request).start();
                sources.clickOnItem(sources.getItems().length - 1);
                // The server is still sleeping, so an unfinished request shows that clicking the
                // last source returned without waiting for the reply.
                assertFalse(request.isDone()); // the click did not wait for the server
                // get() blocks until the server has read the request, then checks it was a GET for
                // /php.
                assertEquals("GET /php HTTP/1.1", request.get());
                assertEquals(base + "/calculator.apk", shadowOf(a).getNextStartedActivity().getDataString());
            }
        } finally {
            // Restores the default locale so that later tests do not run in the Chinese locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void latestVersionToastOnMenuCheck() {
        // Setting the installed version to the server's 9.9 makes the check report the latest
        // version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("velvazo.helloworld").versionName = "9.9";
        // A last check at time 0 makes the start-up check run; the count of one toast shows it
        // produced none.
        var a = start(0); // the start check runs too, silently
        shadowOf(a).clickMenuItem(5);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(getLatestAlertDialog());
    }

    @Test
    public void serverDownToastsOnMenuCheckOnly() {
        server.stop();
        var a = start(0);
        shadowOf(a).clickMenuItem(5);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.connect_failed), ShadowToast.getTextOfLatestToast());
        // One toast means the failed start-up check stayed silent and only the menu check reported
        // the failure.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void startCheckRunsWhenLastCheckIsAWeekOld() {
        // One minute more than WEEK ago, so the start-up check runs and writes a later check time.
        long weekOld = now - HelloWorldActivity.WEEK - 60000;
        var a = start(weekOld);
        waitFor(() -> getLatestAlertDialog() != null);
        assertEquals(a.getString(R.string.new_version_found) + "9.9", message());
        assertTrue(a.getPreferences(0).getLong("lastUpdateCheckTime", 0) > weekOld);
    }

    @Test
    public void startResetsAuthorizedPreferences() {
        authorizeInTest(start(now));
        var again = start(now);
        // The default of true keeps waiting while the key is missing, until the second start
        // writes false.
        waitFor(() -> !prefs().getBoolean("authorized", true));
        assertEquals("28", prefs().getString("font_size", null));
        // The second start also restores font_size to "28" and leaves authorizationStatus at 0.
        assertEquals(0, again.authorizationStatus);
    }

    @Test
    public void authorizeRefusedByStandIn() {
        var a = start(now);
        authorizeInTest(a);
        shadowOf(a).clickMenuItem(6);
        assertEquals(a.getString(R.string.equipment_id_hint, AppUtils.getEquipmentId(a)), message());
        click(BUTTON_NEUTRAL);
        waitFor(() -> a.getString(R.string.authorize_failed).equals(message()));
        // Index 1 is the second dialog shown, the progress dialog, which must already be closed.
        var progress = ShadowDialog.getShownDialogs().get(1);
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        assertFalse(prefs().getBoolean("authorized", true));
        assertEquals("28", prefs().getString("font_size", null));
    }

    @Test
    public void authorizeWithServerDown() {
        server.stop();
        var a = start(now);
        // Status -1 comes from the unreachable server at start. Setting authorized only after that
        // shows that neither the start nor the error dialog clears it.
        waitFor(() -> a.authorizationStatus == -1);
        prefs().edit().putBoolean("authorized", true).commit();
        shadowOf(a).clickMenuItem(6);
        click(BUTTON_NEUTRAL);
        waitFor(() -> a.getString(R.string.authorize_check_error).equals(message()));
        assertTrue(prefs().getBoolean("authorized", false)); // -1: neither the start nor the error resets
    }

    @Test
    public void noNetworkOffersSettingsRetryAndDismiss() {
        var a = start(now);
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        var network = cm.getActiveNetworkInfo();
        // A null active network makes the authorize menu offer Settings, Retry and Dismiss instead
        // of the equipment id prompt.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(a).clickMenuItem(6);
        assertEquals(a.getString(R.string.no_available_network), message());
        click(BUTTON_NEGATIVE);
        assertFalse(getLatestAlertDialog().isShowing());
        shadowOf(a).clickMenuItem(6);
        click(BUTTON_POSITIVE);
        assertEquals("android.settings.WIRELESS_SETTINGS",
                shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        shadowOf(a).clickMenuItem(6);
        shadowOf(cm).setActiveNetworkInfo(network); // then Retry finds it
        click(BUTTON_NEUTRAL);
        assertEquals(a.getString(R.string.equipment_id_hint, AppUtils.getEquipmentId(a)), message());
    }

    /**
     * Writes the last check time and then builds the activity, so the check that setup() starts
     * sees that time.
     */
    private static HelloWorldActivity start(long lastUpdateCheckTime) {
        RuntimeEnvironment.getApplication().getSharedPreferences("HelloWorldActivity", 0).edit()
                .putLong("lastUpdateCheckTime", lastUpdateCheckTime).commit();
        return Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
    }

    /** After the start's reset, an authorized user as tests may set one. */
    private static void authorizeInTest(HelloWorldActivity a) {
        // Waits for the start's reset to write font_size, so it cannot overwrite the values
        // written here.
        waitFor(() -> prefs().contains("font_size"));
        prefs().edit().putString("equipment_id", AppUtils.getEquipmentId(a)).putBoolean("authorized", true)
                .putString("font_size", "24").commit();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String message() {
        return String.valueOf(shadowOf(getLatestAlertDialog()).getMessage());
    }

    private static void click(int button) {
        getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s). The looper is idled before each check so
     * that results posted from background threads are delivered.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            LockSupport.parkNanos(10000000);
        }
        fail("timed out");
    }
}
