package unnamed;

/**
 * Builds image URLs; in offline mode only cached images are used.
 */
public final class ImageUrlBuilder {
    public static boolean offLineMode;

    private static final ImageUrlBuilder INSTANCE = new ImageUrlBuilder();

    private ImageUrlBuilder() {
    }

    public static ImageUrlBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * The address of the picture of a content (type 3 for shows and their episodes) at a size,
     * under the server's images path.
     */
    public final String build(String id, int type, int width, int height) {
        String base = PreferenceStore2.getInstance().getString(NetworkRequest.SERVER_URL_KEY, "");
        return base + "/images/" + type + "/" + id + "/" + width + "x" + height + ".jpg";
    }
}
