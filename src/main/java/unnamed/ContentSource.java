package unnamed;

/**
 * Gives access to a Content item, together with a ready check on that source.
 */
public interface ContentSource {
    boolean isReady();

    Content getSource();
}
