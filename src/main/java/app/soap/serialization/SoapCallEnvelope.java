package app.soap.serialization;

import java.io.IOException;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

/**
 * Envelope for one SoapMethodRequest: writes it as <name xmlns="namespace"><param>value</param>…</name>
 * and hands back the first value of the reply's response element.
 */
public class SoapCallEnvelope extends SoapEnvelope {
	/** When true the parameters are written in the method's namespace, as .NET services expect. */
	public boolean dotNet;
	/** The SoapMethodRequest to send. */
	public Object body;

	@Override
	protected void writeBody(XmlSerializer xw) throws IOException {
		SoapMethodRequest request = (SoapMethodRequest) body;
		// Without dotNet the method gets a prefix so that the parameters are in no namespace.
		xw.setPrefix(dotNet ? "" : "n0", request.namespace);
		xw.startTag(request.namespace, request.name);
		for (String[] parameter : request.parameters) {
			xw.startTag(dotNet ? request.namespace : "", parameter[0]);
			xw.text(parameter[1]);
			xw.endTag(dotNet ? request.namespace : "", parameter[0]);
		}
		xw.endTag(request.namespace, request.name);
	}

	/**
	 * For example the text of ConversionRateResult inside ConversionRateResponse.
	 * @throws IOException	when the reply is a SOAP fault; the message is its faultstring.
	 */
	public Object getResponse() throws IOException {
		if (fault)
			throw new IOException("SOAP fault: " + ((Map) bodyIn).get("faultstring"));
		return ((Map) bodyIn).values().iterator().next();
	}
}
