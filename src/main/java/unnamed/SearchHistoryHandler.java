package unnamed;

/**
 * Runs a past search again when its row is tapped.
 */
public interface SearchHistoryHandler {
    void onHistoryItemClick(String text);
}
