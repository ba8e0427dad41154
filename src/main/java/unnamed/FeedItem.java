package unnamed;

/**
 * An item of the feed (a message, a fan event...); its view type picks the row that shows it.
 */
public interface FeedItem {
    int getViewType();

    /** What the item says, as its row shows it. */
    String getMessage();
}
