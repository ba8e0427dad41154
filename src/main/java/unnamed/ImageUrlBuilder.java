package unnamed;

/**
 * Builds image URLs; in offline mode only cached images are used.
 */
public final class ImageUrlBuilder {
    public static boolean offLineMode;

    private ImageUrlBuilder() {
    }
}
