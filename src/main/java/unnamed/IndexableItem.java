package unnamed;

/**
 * A page's entry for the device's search index (see {@link BaseFragment2#indexItem}).
 */
public final class IndexableItem {
    /**
     * Indexed only while the page is visible, not for as long as it is started.
     */
    public boolean indexOnlyWhenVisible;
}
