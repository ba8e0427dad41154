package unnamed;

/**
 * A past search of the user.
 */
public final class SearchHistoryItem {
    public final String text;

    public SearchHistoryItem(String text) {
        this.text = text;
    }
}
