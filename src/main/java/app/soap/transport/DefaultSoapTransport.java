/*
 * Makes every call use a TimeoutHttpConnection, which applies the inherited timeout to connect and
 * read and does not use the proxy field.
 */
package app.soap.transport;

import java.io.IOException;

/**
 * 默认的传输类，使用带连接超时设置的TimeoutHttpConnection。
 *
 */

public final class DefaultSoapTransport extends SoapTransport {

	public DefaultSoapTransport(String url) {
		super(url);
	}
	
	@Override
	protected final HttpConnection createConnection() throws IOException {
		return new TimeoutHttpConnection(url, timeout);
	}
}
