package unnamed;

/**
 * A record label.
 */
public class Label {
    /** The label's name as shown to the user. */
    public final String name;

    public Label(String name) {
        this.name = name;
    }
}
