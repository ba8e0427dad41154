package unnamed;

/**
 * The voice button of a page's search box: the device's speech recognition fills the box.
 */
public interface SearchCallbacks {
    void startVoiceSearch();
}
