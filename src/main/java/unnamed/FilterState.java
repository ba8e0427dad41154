package unnamed;

/**
 * The state of a list's search filter.
 */
public final class FilterState {
    /**
     * Whether the filter is in use: its box is shown with the text the user typed.
     */
    public boolean active;
    /** The text typed in the filter's box, as typed. */
    public String query = "";
    /** The text the list is filtered by (such as the typed text, made plain). */
    public String text = "";
}
