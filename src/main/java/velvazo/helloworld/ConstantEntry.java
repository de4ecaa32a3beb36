package velvazo.helloworld;

/**
 * A constant of the picker: the name used in expressions, its title, its value and its unit (for a
 * user constant the remark).
 */
public final class ConstantEntry {

    public String name;
    public String title;
    public String value;
    public String unit;

    public ConstantEntry(String name, String title, String value, String unit) {
        this.name = name;
        this.title = title;
        this.value = value;
        this.unit = unit;
    }
}
