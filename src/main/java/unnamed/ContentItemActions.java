package unnamed;

/**
 * What the items of content pages do when tapped.
 */
public final class ContentItemActions {
    private ContentItemActions() {
    }

    /**
     * Opens the item that was tapped.
     */
    public interface ItemListener {
        void onClick(ContentItem item);
    }
}
