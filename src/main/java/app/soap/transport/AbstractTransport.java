/*
 * Serializes a kSOAP envelope into request bytes and holds the settings the transports share: the
 * URL, an optional proxy, a 20000 ms timeout, and the requestDump and responseDump text kept when
 * recordTraffic is set.
 */
package app.soap.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Proxy;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

public abstract class AbstractTransport {
	protected int timeout = 20000;
	private String prefix = "";
	protected Proxy proxy = null;
	protected String url;
	public String requestDump;
	public String responseDump;
	public boolean recordTraffic;

	public AbstractTransport(String url) {
		this.url = url;
	}
	
	protected final byte[] serialize(SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(prefix.getBytes());
		XmlSerializer xw = Xml.newSerializer();
		xw.setOutput(bos, "UTF-8");
		envelope.write(xw);
		// Flush before writing CRLF so the serializer's buffered XML reaches bos ahead of the line
		// break.
		xw.flush();
		bos.write('\r');
		bos.write('\n');
		bos.flush();
		return bos.toByteArray();
	}
}
