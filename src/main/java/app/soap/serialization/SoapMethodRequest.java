package app.soap.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A SOAP method call: the method's namespace and name, and its parameters in order.
 */
public final class SoapMethodRequest {
	final String namespace;
	final String name;
	final List<String[]> parameters = new ArrayList<String[]>();

	public SoapMethodRequest(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addParameter(String name, String value) {
		parameters.add(new String[] { name, value });
	}
}
