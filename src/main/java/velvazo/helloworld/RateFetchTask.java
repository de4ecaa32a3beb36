/*
 * Fetches the conversion rate for one currency pair with a SOAP call, run on an AsyncTask's
 * background thread. On success the response text is stored in activity.rate and message 1 is sent
 * to the activity's handler. Any exception, including one from a null response, sends message 2
 * instead. The service address can be overridden with the currency.service.url system property.
 */
package velvazo.helloworld;

import android.os.AsyncTask;
import app.soap.serialization.SoapCallEnvelope;
import app.soap.serialization.SoapMethodRequest;
import app.soap.transport.DefaultSoapTransport;

final class RateFetchTask extends AsyncTask {
    final CurrencyConvActivity activity;
    String fromCurrency;
    String toCurrency;

    public RateFetchTask(CurrencyConvActivity activity, String fromCurrency, String toCurrency) {
        this.activity = activity;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            String soapAction = "http://www.webserviceX.NET/" + "ConversionRate";
            SoapMethodRequest request = new SoapMethodRequest("http://www.webserviceX.NET/", "ConversionRate");
            request.addParameter("FromCurrency", fromCurrency);
            request.addParameter("ToCurrency", toCurrency);
            SoapCallEnvelope envelope = new SoapCallEnvelope();
            envelope.dotNet = true;
            envelope.body = request;
            (new DefaultSoapTransport(System.getProperty("currency.service.url", "http://www.webservicex.net/CurrencyConvertor.asmx"))).call(soapAction, envelope);
            Object response = envelope.getResponse();
            // rate is written before the message is sent, so the handler can read it when message
            // 1 arrives.
            activity.rate = response.toString();
            System.out.println("转换的汇率为" + activity.rate);
            activity.handler.sendEmptyMessage(1);
        } catch (Exception exception) {
            activity.handler.sendEmptyMessage(2);
        }
        return null;
    }
}
