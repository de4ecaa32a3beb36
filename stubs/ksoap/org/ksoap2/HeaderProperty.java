package org.ksoap2;

/**
 * Stands in for kSOAP 2's HeaderProperty, which no registry serves: one HTTP header as a
 * name/value pair.
 */
public final class HeaderProperty {
    public final String key;
    public final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
