package a.b;

/**
 * Stands in for kSOAP 2's HeaderProperty (org.ksoap2.HeaderProperty), which no registry serves:
 * one HTTP header as a name/value pair.
 */
public final class a_2 {
    public final String key;
    public final String value;

    public a_2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
