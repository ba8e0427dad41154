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

    /** The same as {@link #getInstance()}. */
    public static ImageUrlBuilder create() {
        return INSTANCE;
    }

    /**
     * The address of the picture of a content (type 3 for shows and their episodes) at a size,
     * under the server's images path; null for a content without a picture id.
     */
    public final String build(String id, int type, int width, int height) {
        // A content without a picture id has no picture address.
        if (id == null || id.length() == 0) {
            return null;
        }
        String base = PreferenceStore2.getInstance().getString(NetworkRequest.SERVER_URL_KEY, "");
        return base + "/images/" + type + "/" + id + "/" + width + "x" + height + ".jpg";
    }

    /**
     * The address of the picture that the source names, at a size; null when the source names
     * none. The file name's extension gives the picture's format (".png" keeps transparency); the
     * variant is the caller's and does not change the address.
     */
    public final String build(String fileName, int variant, ImageSource source, int width, int height) {
        String id = source.getImageId();
        if (id == null || id.length() == 0) {
            return null;
        }
        String url = build(id, source.getImageType(), width, height);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? url : url.substring(0, url.length() - ".jpg".length()) + fileName.substring(dot);
    }

    /** The same as {@link #build(String, int, int, int)}. */
    public final String a(String id, int type, int width, int height) {
        return build(id, type, width, height);
    }
}
