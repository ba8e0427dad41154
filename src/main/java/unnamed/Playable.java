package unnamed;

/**
 * Content that can be played and kept in the user's library (an album, a playlist); T is the
 * content's own type.
 */
public interface Playable<T> {
    /** The name shown for it. */
    String getTitle();

    /** Whether its row is ticked, for example as chosen or kept offline. */
    boolean isChecked();
}
