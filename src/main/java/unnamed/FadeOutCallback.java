package unnamed;

/**
 * Told when a preview has faded out to silence and stopped.
 */
public interface FadeOutCallback {
    void onFadeOutFinished();
}
