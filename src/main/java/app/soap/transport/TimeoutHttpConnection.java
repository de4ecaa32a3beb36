/*
 * A UrlHttpConnection fixed to its timeout constructor, which opens a direct connection with no
 * proxy.
 */
package app.soap.transport;

import java.io.IOException;

/**
 * 设置了连接超时和读取超时的HTTP连接。
 *
 */

public final class TimeoutHttpConnection extends UrlHttpConnection {

	public TimeoutHttpConnection(String url, int timeout) throws IOException {
		super(url, timeout);
	}
}
