package unnamed;

/**
 * Ids of the places that track lists come from.
 */
public final class SourceIds {
    /** Tracks the user picked in a list. */
    public static final String SELECTED = "selected";

    private SourceIds() {
    }
}
