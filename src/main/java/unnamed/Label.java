package unnamed;

/**
 * A record label, or a radio as the content loader plays it (by its id).
 */
public class Label {
    /** The label's id; null when only its name is known. */
    public final String id;
    /** The label's name as shown to the user. */
    public final String name;

    public Label(String name) {
        this(null, name);
    }

    public Label(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
