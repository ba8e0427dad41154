package unnamed;

/**
 * A record label.
 */
public class Label {
    /** The label's name as shown to the user. */
    public final String name;
    /** The server's id; null when the label is known by its name only. */
    public String id;

    public Label(String name) {
        this.name = name;
    }
}
