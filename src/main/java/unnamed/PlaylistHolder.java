package unnamed;

/**
 * A request's result as its callbacks see it: the content it loaded, if any, and the extra
 * objects it produced (first the main one).
 */
public final class PlaylistHolder {
    public final Content content;
    public final Object[] extras;

    public PlaylistHolder(Content content, Object... extras) {
        this.content = content;
        this.extras = extras;
    }
}
