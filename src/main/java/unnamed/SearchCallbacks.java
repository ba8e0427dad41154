package unnamed;

/**
 * The voice button of a page's search box: the device's speech recognition fills the box.
 */
public interface SearchCallbacks {
    default void startVoiceSearch() {
        onVoiceSearch();
    }

    /** The same as {@link #startVoiceSearch}; a page overrides the one form it was written with. */
    default void onVoiceSearch() {
    }
}
