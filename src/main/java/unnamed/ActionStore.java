package unnamed;

/**
 * Keeps the content that the user opened from a screen, for the screen's statistics.
 */
public interface ActionStore {
    void record(ContentItem item);
}
