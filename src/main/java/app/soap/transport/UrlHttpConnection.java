/*
 * Adapts HttpURLConnection to HttpConnection, and each method passes straight to the wrapped
 * connection. Both constructors disable caching and enable output and input, so a POST body can be
 * written and the reply read. Only the second constructor sets timeouts, using one millisecond
 * value for both connect and read, and only the first can route through a proxy.
 */
package app.soap.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ksoap2.HeaderProperty;

public class UrlHttpConnection implements HttpConnection {

	private HttpURLConnection connection;

	/**
	 * 创建一个新的UrlHttpConnection对象。
	 * @param proxy	代理地址，为null时使用直接连接。
	 * @param url	HTTP服务器地址。
	 * @throws IOException	当发生I/O错误时，抛出本异常。
	 */
	public UrlHttpConnection(Proxy proxy, String url) throws IOException {
		if (proxy != null) {
			connection = (HttpURLConnection) new URL(url).openConnection(proxy);
		} else {
			connection = (HttpURLConnection) new URL(url).openConnection();
		}
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
	}

	/**
	 * 创建一个新的UrlHttpConnection对象。
	 * @param url	HTTP服务器地址。
	 * @param timeout	指定连接超时和读取超时，单位为毫秒。
	 * @throws IOException	当发生I/O错误时，抛出本异常。
	 */
	public UrlHttpConnection(String url, int timeout) throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
	}

	@Override
	public final void connect() throws IOException {
		connection.connect();
	}

	@Override
	public final void setMethod(String method) throws ProtocolException {
		// HttpURLConnection throws ProtocolException for an unknown method or for one set after
		// connecting, so this call must come before connect.
		connection.setRequestMethod(method);
	}

	@Override
	public final void setHeader(String key, String value) {
		// Request properties must be set before connect; after that, HttpURLConnection throws
		// IllegalStateException.
		connection.setRequestProperty(key, value);
	}

	@Override
	public final void disconnect() {
		connection.disconnect();
	}

	@Override
	public final List getResponseHeaders() {
		// Flattens the header map into one HeaderProperty per value, so a key with two values,
		// such as two Set-Cookie lines, yields two entries. The status line, which
		// HttpURLConnection keys as null, also appears.
		Map headrs = connection.getHeaderFields();
		Set keys = headrs.keySet();
		List retHeaders = new LinkedList();
		for (Iterator it = keys.iterator(); it.hasNext();) {
			String key = (String) it.next();
			List values = (List) headrs.get(key);
			for (int i = 0; i < values.size(); ++i) {
				retHeaders.add(new HeaderProperty(key,
						(String) values.get(i)));
			}
		}
		return retHeaders;
	}

	@Override
	public final OutputStream getOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	@Override
	public final InputStream getInputStream() throws IOException {
		return connection.getInputStream();
	}

	@Override
	public final InputStream getErrorStream() {
		return connection.getErrorStream();
	}
}
