package unnamed;

/**
 * A search many users make now.
 */
public final class TrendingSearchItem {
    private final String title;

    public TrendingSearchItem(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
