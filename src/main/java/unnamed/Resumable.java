package unnamed;

/**
 * A list that loads its items page by page.
 */
public interface Resumable {
    /**
     * Asks for the next page, after the items already shown; a list that is already loading
     * ignores it.
     */
    void onPause();
}
