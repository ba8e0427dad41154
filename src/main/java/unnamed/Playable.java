package unnamed;

/**
 * Content that can be played and kept in the user's library (an album, a playlist); T is the
 * content's own type.
 */
public interface Playable<T> extends TitledItem {
    /** The name shown for it. */
    String getTitle();

    /** Whether its row is ticked, for example as chosen or kept offline. */
    boolean isChecked();

    /** How many tracks it holds; negative when not known (the browser then leaves it out). */
    default int l() {
        return -1;
    }

    /** Whether it is kept on the device. */
    default boolean x() {
        return false;
    }
}
