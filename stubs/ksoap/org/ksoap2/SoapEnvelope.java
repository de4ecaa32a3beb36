package org.ksoap2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Stands in for kSOAP 2's SoapEnvelope, which no registry serves: a SOAP 1.1 envelope that writes
 * Envelope/Body around what a subclass writes, and reads a reply's Body.
 */
public abstract class SoapEnvelope {
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /** The first element of the reply's Body: its text, or a map of its children's names to values. */
    public Object bodyIn;
    /** True when that element is a SOAP Fault. */
    public boolean fault;

    /** Writes the body object inside Body. */
    protected abstract void writeBody(XmlSerializer xw) throws IOException;

    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("soap", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Body");
        writeBody(xw);
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
        xp.nextTag();
        xp.require(XmlPullParser.START_TAG, ENV, "Envelope");
        // A Header is read and dropped.
        while (xp.nextTag() == XmlPullParser.START_TAG && !"Body".equals(xp.getName()))
            read(xp);
        xp.require(XmlPullParser.START_TAG, ENV, "Body");
        xp.nextTag();
        fault = ENV.equals(xp.getNamespace()) && "Fault".equals(xp.getName());
        bodyIn = read(xp);
    }

    /** Reads the element the parser is on, up to its end tag; a repeated child name keeps the last value. */
    private static Object read(XmlPullParser xp) throws IOException, XmlPullParserException {
        Map<String, Object> children = new LinkedHashMap<String, Object>();
        StringBuilder text = new StringBuilder();
        while (xp.next() != XmlPullParser.END_TAG) {
            if (xp.getEventType() == XmlPullParser.START_TAG)
                children.put(xp.getName(), read(xp));
            else if (xp.getEventType() == XmlPullParser.TEXT)
                text.append(xp.getText());
        }
        return children.isEmpty() ? text.toString() : children;
    }
}
