package unnamed;

/**
 * Taps on the parts of an audio ad.
 */
public interface AudioAdActionListener {
    void onPrimaryImageClick();

    void onSecondaryImageClick();

    /**
     * The "why ads" line.
     */
    void onMessageClick();
}
