package app.soap.transport;

import a.b.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Proxy;

public abstract class AbstractTransport {
	/**
	 * In milliseconds; used only by transports that pass it to their connection.
	 */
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
	
	protected final byte[] serialize(b_2 envelope) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The prefix bytes go before the XML.
		bos.write(prefix.getBytes());
		a.d.a.c xw = new a.c.a.b();
		xw.a(bos);
		envelope.a(xw);
		xw.a();
		// The trailing CRLF is part of the body and is counted in Content-Length, since the length
		// comes from this array.
		bos.write('\r');
		bos.write('\n');
		bos.flush();
		byte[] retValue = bos.toByteArray();
		return retValue;
	}
}
