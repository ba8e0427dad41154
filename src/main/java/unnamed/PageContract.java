package unnamed;

/**
 * What a content page offers in its header's menu: the page's own link, a shuffled play of its
 * content, its settings and a report of its content.
 */
public interface PageContract {
    /** The link of the page, as the statistics and shares name it. */
    String getRootPath();

    boolean canShuffle();

    void shufflePlay();

    void openSettingsForCurrent();

    void openReport();
}
