package unnamed;

/**
 * A record label, or a radio as the content loader plays it (by its id).
 */
public class Label {
    /** The label's name as shown to the user. */
    public final String name;
    /** The server's id; null when the label is known by its name only. */
    public String id;

    public Label(String name) {
        this(null, name);
    }

    public Label(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
