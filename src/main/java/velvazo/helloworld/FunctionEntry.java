package velvazo.helloworld;

/**
 * A built-in function of the picker; id selects the template that FunctionItemClickListener inserts.
 */
public final class FunctionEntry {

    public int id;
    public String name;
    public String description;
    public String example;

    public FunctionEntry(int id, String name, String description, String example) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.example = example;
    }
}
