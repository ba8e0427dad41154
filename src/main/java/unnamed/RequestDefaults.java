package unnamed;

/**
 * The values that requests use when their caller gives none.
 */
public final class RequestDefaults {
    /** The item type that item requests load by default: a playlist. */
    public static String type = "playlist";

    private RequestDefaults() {
    }
}
