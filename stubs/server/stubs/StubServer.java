package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the servers the app calls and cannot reach here: the webservicex.net currency
 * SOAP service, the update-info file and the licence server (which always refuses, "0").
 * Serves them on 127.0.0.1 from stubs/data and points the app's system properties at itself.
 */
public final class StubServer {
    private static final String SOAP_START = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>";
    private static final String SOAP_END = "</soap:Body></soap:Envelope>";

    private final HttpServer server;
    private final Properties rates = new Properties();
    private final String updateXml;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try (InputStream in = open("rates.properties")) {
            rates.load(in);
        }
        try (InputStream in = open("update.xml")) {
            updateXml = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base());
        }
        server.createContext("/CurrencyConvertor.asmx", this::convert);
        server.createContext("/update.xml", ex -> send(ex, 200, "text/xml; charset=utf-8", updateXml));
        server.createContext("/authorize", ex -> send(ex, 200, "text/plain", "0"));
        server.createContext("/php", ex -> send(ex, 200, "text/plain", "ok"));
        server.start();
    }

    /** Starts a server on a free port and sets the app's service URLs to it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("currency.service.url", stub.base() + "/CurrencyConvertor.asmx");
        System.setProperty("update.service.url", stub.base() + "/update.xml");
        System.setProperty("authorize.service.url", stub.base() + "/authorize");
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** The data file from stubs/data under the working directory (the project root), else the classpath. */
    private static InputStream open(String name) throws IOException {
        File file = new File("stubs/data", name);
        return file.exists() ? new FileInputStream(file) : StubServer.class.getResourceAsStream("/" + name);
    }

    /** ConversionRate: rate = units per USD of ToCurrency / units per USD of FromCurrency. */
    private void convert(HttpExchange ex) throws IOException {
        String request = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String from = rates.getProperty(param(request, "FromCurrency"));
        String to = rates.getProperty(param(request, "ToCurrency"));
        if (from == null || to == null) {
            send(ex, 500, "text/xml; charset=utf-8", SOAP_START + "<soap:Fault><faultcode>soap:Client</faultcode>"
                    + "<faultstring>Unknown currency code</faultstring></soap:Fault>" + SOAP_END);
            return;
        }
        String rate = String.valueOf(Double.parseDouble(to) / Double.parseDouble(from));
        send(ex, 200, "text/xml; charset=utf-8", SOAP_START
                + "<ConversionRateResponse xmlns=\"http://www.webserviceX.NET/\"><ConversionRateResult>"
                + rate + "</ConversionRateResult></ConversionRateResponse>" + SOAP_END);
    }

    /** The text of the (possibly prefixed) element name in the request, or "" when absent. */
    private static String param(String request, String name) {
        Matcher m = Pattern.compile("<(\\w+:)?" + name + "[^>]*>([^<]*)<").matcher(request);
        return m.find() ? m.group(2).trim() : "";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Runs the server until the process is killed. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("currency.service.url=" + System.getProperty("currency.service.url"));
        System.out.println("update.service.url=" + System.getProperty("update.service.url"));
        System.out.println("authorize.service.url=" + System.getProperty("authorize.service.url"));
        Thread.currentThread().join();
    }
}
