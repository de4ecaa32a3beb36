/*
 * The minimal HTTP surface SoapTransport drives: set the method and headers before connect, write
 * the body through the output stream, then read the input stream or, after a failure, the error
 * stream.
 */
package app.soap.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.util.List;

/**
 * 对HTTP连接进行包装的接口。
 *
 */

public interface HttpConnection {

	public void connect() throws IOException;

	public void setMethod(String method) throws ProtocolException;

	public void setHeader(String key, String value);

	public void disconnect();

	public List getResponseHeaders();

	public OutputStream getOutputStream() throws IOException;

	public InputStream getInputStream() throws IOException;

	public InputStream getErrorStream();
}
