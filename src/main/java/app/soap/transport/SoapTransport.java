/*
 * Sends one SOAP request per call over HTTP POST and parses the reply back into the same envelope.
 * call serializes the envelope, gets a connection from createConnection, which subclasses
 * override, sets the headers, writes the body, then reads either the normal response or the error
 * body. When recordTraffic is true, both bodies are also kept as strings in requestDump and
 * responseDump.
 */
package app.soap.transport;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapTransport extends AbstractTransport {
	
	private HttpConnection connection;
	
	public SoapTransport(String url) {
		super(url);
	}
	
	protected HttpConnection createConnection() throws IOException {
		return new UrlHttpConnection(proxy, url);
	}
	
	public final List call(String soapAction, SoapEnvelope envelope)
			throws XmlPullParserException, IOException{
		// A missing action becomes a quoted empty string, so the SOAPAction header is still sent.
		if (soapAction == null)
			soapAction = "\"\"";
		
		byte[] requestData = serialize(envelope);

		requestDump = recordTraffic ? new String(requestData) : null;
		responseDump = null;
		
		connection = createConnection();
		
		connection.setHeader("User-Agent", "kSOAP/2.0");
		connection.setHeader("SOAPAction", soapAction);
		connection.setHeader("Content-Type", "text/xml");
		connection.setHeader("Connection", "close");
		// The length is the serialized byte count, which matches exactly what is written to the
		// output stream below.
		connection.setHeader("Content-Length", "" + requestData.length);
		connection.setMethod("POST");
		connection.connect();

		OutputStream os = connection.getOutputStream();
		os.write(requestData, 0, requestData.length);
		os.flush();
		os.close();

		InputStream is;
		List retHeaders = null;

		// On failure the error body, such as a SOAP fault, is parsed instead and the returned
		// headers stay null; the call throws only when there is no error body.
		try {
			connection.connect();
			is = connection.getInputStream();
			retHeaders = connection.getResponseHeaders();
		} catch (IOException e) {
			is = connection.getErrorStream();
			if (is == null) {
				connection.disconnect();
				throw e;
			}
		}

		// Buffers the whole response so it can be kept as text and still be handed to the parser
		// from memory.
		if (recordTraffic) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[256];

			while (true) {
				int rd = is.read(buf, 0, 256);
				if (rd == -1)
					break;
				bos.write(buf, 0, rd);
			}
			bos.flush();
			buf = bos.toByteArray();
			responseDump = new String(buf);
			is.close();
			is = new ByteArrayInputStream(buf);
		}

		XmlPullParser xp = Xml.newPullParser();
		xp.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
		xp.setInput(is, null);
		envelope.parse(xp);

		return retHeaders;
	}

}
