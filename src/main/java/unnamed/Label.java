package unnamed;

/**
 * A record label.
 */
public class Label {
    /** The label's name as shown to the user. */
    public final String name;
    /** The label's id on the server. */
    public String id;

    public Label(String name) {
        this.name = name;
    }
}
