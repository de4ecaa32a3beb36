/*
 * Robolectric tests of CurrencyConvActivity against a StubServer: opening from the main menu,
 * conversion output, swap, digit keys, a rejected amount, an unreachable service, spinner
 * positions kept across instances, and the result handed back to the main screen. The last three
 * tests drive the SOAP layer directly: writing the request, parsing a response, and a fault from
 * the stub.
 */
package velvazo.helloworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Xml;

import app.soap.serialization.SoapCallEnvelope;
import app.soap.serialization.SoapMethodRequest;
import app.soap.transport.SoapTransport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import stubs.StubServer;

/** The currency converter opened from the main menu, and its SOAP envelope. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
    static final String NS = "http://www.webserviceX.NET/";
    StubServer server;
    CurrencyConvActivity c;

    @Before
    public void setUp() throws Exception {
        // Clears all three service URL properties so none carries over from an earlier test; the
        // stub starts only afterwards.
        for (String p : new String[] { "currency", "update", "authorize" }) {
            System.clearProperty(p + ".service.url");
        }
        server = StubServer.start();
        c = Robolectric.buildActivity(CurrencyConvActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void click(int id) {
        c.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the background task's message, idling the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each time so
        // messages posted from the background thread are delivered; on timeout it just returns and
        // the caller's assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String result() {
        return c.resultView.getText().toString();
    }

    void convert(String amount) throws InterruptedException {
        c.amountInput.setText(amount);
        click(R.id.currency_convert_button);
        // Done once the result view shows anything, a converted value or an error message alike.
        await(() -> !result().isEmpty());
    }

    @Test
    public void menuOpensConverterForResult() {
        HelloWorldActivity main = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
        // Menu item 0 must start the converter for a result with request code 20.
        shadowOf(main).clickMenuItem(0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CurrencyConvActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(20, started.requestCode);
    }

    @Test
    public void convertsHundredDollarsToEuros() throws Exception {
        assertEquals("USD US Dollar", c.fromSpinner.getSelectedItem().toString());
        assertEquals("EUR Euro", c.toSpinner.getSelectedItem().toString());
        convert("100");
        // The output is amount and codes around " = ? ", then the value on its own line;
        // resultText holds the same string and the progress dialog is already dismissed.
        assertEquals("100 USD = ? EUR\n92", result());
        assertEquals(result(), c.resultText);
        assertFalse(c.progressDialog.isShowing());
        // The rate is used as the service sends it, not rounded.
        c.fromSpinner.setSelection(9);
        c.toSpinner.setSelection(0);
        // Advances the main looper's clock a second so tasks delayed within it run before the next
        // conversion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        convert("1000000.5");
        // Positions 9 and 0 are KRW and USD.
        assertEquals("1000000.5 KRW = ? USD\n751.8801", result());
    }

    @Test
    public void swapExchangesCurrenciesAndClearsResult() {
        c.resultView.setText("old");
        click(R.id.currency_swap_button);
        // From USD at 0 and EUR at 1 by default, swap gives 1 and 0.
        assertEquals(1, c.fromSpinner.getSelectedItemPosition());
        assertEquals(0, c.toSpinner.getSelectedItemPosition());
        assertEquals("", result());
    }

    @Test
    public void badAmountShowsToastAndRequestsNothing() {
        c.amountInput.setText("1.2.3");
        click(R.id.currency_convert_button);
        assertEquals("Please input a correct number", ShadowToast.getTextOfLatestToast());
        // No progress dialog was ever created, so no request was started.
        assertNull(c.progressDialog);
    }

    @Test
    public void unreachableServiceIsReported() throws Exception {
        // With the stub stopped the service cannot be reached, and the result view shows an error
        // text instead of a value.
        server.stop();
        convert("100");
        assertEquals("The currency service could not be reached.", result());
    }

    @Test
    public void digitKeysAppend() {
        c.amountInput.setText("1");
        click(R.id.currency_digit7_button);
        click(R.id.currency_digit8_button);
        click(R.id.currency_digit9_button);
        assertEquals("1789", c.amountInput.getText().toString());
    }

    @Test
    public void saveAndCloseKeepsPositions() {
        c.fromSpinner.setSelection(3);
        c.toSpinner.setSelection(5);
        click(R.id.currency_save_close_button);
        assertTrue(c.isFinishing());
        c = Robolectric.buildActivity(CurrencyConvActivity.class).setup().get();
        assertEquals(3, c.fromSpinner.getSelectedItemPosition());
        assertEquals(5, c.toSpinner.getSelectedItemPosition());
    }

    @Test
    public void returnInsertsResultIntoMainInput() {
        HelloWorldActivity main = Robolectric.buildActivity(HelloWorldActivity.class).setup().get();
        shadowOf(main).clickMenuItem(0);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // Built with the intent main started, so the result goes back to main's request.
        c = Robolectric.buildActivity(CurrencyConvActivity.class, started).setup().get();
        c.resultText = "100 USD = ? EUR\n92";
        click(R.id.currency_return_button);
        assertTrue(c.isFinishing());
        // The result code is 20, the same number as the request code.
        assertEquals(20, shadowOf(c).getResultCode());
        // Delivers that result to the main screen, which puts the returned text into its input.
        shadowOf(main).receiveResult(started, 20, shadowOf(c).getResultIntent());
        assertEquals("100 USD = ? EUR\n92", main.inputText.getText().toString());
    }

    /**
     * Builds the ConversionRate call with FromCurrency then ToCurrency, flagged dotNet; each SOAP
     * test builds its own.
     */
    SoapCallEnvelope envelope(String from, String to) {
        SoapMethodRequest request = new SoapMethodRequest(NS, "ConversionRate");
        request.addParameter("FromCurrency", from);
        request.addParameter("ToCurrency", to);
        SoapCallEnvelope envelope = new SoapCallEnvelope();
        envelope.dotNet = true;
        envelope.body = request;
        return envelope;
    }

    @Test
    public void requestIsWrittenInDotNetStyle() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer xw = Xml.newSerializer();
        xw.setOutput(out, "UTF-8");
        envelope("USD", "EUR").write(xw);
        xw.flush();
        // No XML declaration appears, since startDocument is never called; the method element
        // carries NS as default namespace and the parameters follow unprefixed, in the order
        // added.
        assertEquals("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ConversionRate xmlns=\"" + NS + "\"><FromCurrency>USD</FromCurrency>"
                + "<ToCurrency>EUR</ToCurrency></ConversionRate></soap:Body></soap:Envelope>", out.toString("UTF-8"));
    }

    @Test
    public void responseGivesTheResultValue() throws Exception {
        XmlPullParser xp = Xml.newPullParser();
        // Namespace processing lets the parser resolve the soap prefix and the response element's
        // default namespace.
        xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        xp.setInput(new StringReader("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><ConversionRateResponse xmlns=\"" + NS + "\"><ConversionRateResult>0.92"
                + "</ConversionRateResult></ConversionRateResponse></soap:Body></soap:Envelope>"));
        SoapCallEnvelope envelope = envelope("USD", "EUR");
        envelope.parse(xp);
        // The result is the text of ConversionRateResult, returned as a string.
        assertEquals("0.92", envelope.getResponse());
    }

    @Test
    public void unknownCodeRaisesTheFault() throws Exception {
        SoapCallEnvelope envelope = envelope("USD", "XXX");
        // The stub answers the unknown code XXX with a fault; call returns without throwing and
        // the fault surfaces only from getResponse.
        new SoapTransport(System.getProperty("currency.service.url")).call(NS + "ConversionRate", envelope);
        try {
            envelope.getResponse();
            fail();
        } catch (IOException e) {
            assertEquals("SOAP fault: Unknown currency code", e.getMessage());
        }
    }
}
