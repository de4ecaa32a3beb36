/*
 * Holds a currency's code and name; toString gives, for example, "EUR Euro", the text the
 * spinners' ArrayAdapter shows.
 */
package velvazo.helloworld;

/**
 * A currency of the converter's spinners.
 */
public final class CurrencyInfo {

    public String code;
    public String name;

    public CurrencyInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public final String toString() {
        return code + " " + name;
    }
}
