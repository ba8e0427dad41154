package unnamed;

/**
 * A table column: its name and its SQL type and constraints.
 */
public final class Column2 {
    public final String name;
    private final String type;

    public Column2(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /** The column as CREATE TABLE writes it, for example "key TEXT PRIMARY KEY". */
    public String getDefinition() {
        return name + " " + type;
    }

    /** The name, so that a column can be put straight into SQL text. */
    @Override
    public String toString() {
        return name;
    }
}
