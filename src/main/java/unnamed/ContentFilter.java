package unnamed;

/**
 * Decides whether a web page screen keeps a link that the page follows from loading (true) or
 * lets it load in place. Pages are written with one of several names for the decision; each
 * default hands on to the next, and the last keeps nothing from loading.
 */
public interface ContentFilter {
    default boolean isBlocked() {
        return isIntercepting();
    }

    default boolean isIntercepting() {
        return shouldIntercept();
    }

    default boolean shouldIntercept() {
        return getLogName();
    }

    default boolean getLogName() {
        return false;
    }
}
