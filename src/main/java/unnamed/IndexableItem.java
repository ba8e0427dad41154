package unnamed;

/**
 * A page's entry for the device's search index (see {@link BaseFragment2#indexItem}).
 */
public final class IndexableItem {
    /**
     * Indexed only while the page is visible, not for as long as it is started.
     */
    public boolean indexOnlyWhenVisible;

    /** The title the index shows for the page. */
    public String title;
    /** The page's path in the app (such as "appstudio"). */
    public String path;

    /** The entry of the page with the title at the path, indexed as soon as the page starts. */
    public static IndexableItem create(String title, String path) {
        IndexableItem item = new IndexableItem();
        item.title = title;
        item.path = path;
        return item;
    }

    /** The title of content with its subtitle (such as an album with its artist). */
    public static String buildTitle(String title, String subtitle) {
        return subtitle == null || subtitle.isEmpty() ? title : title + " - " + subtitle;
    }

    /** The title of content with its kind (such as a playlist's), as {@link #buildTitle}. */
    public static String formatTitle(String title, String kind) {
        return buildTitle(title, kind);
    }
}
