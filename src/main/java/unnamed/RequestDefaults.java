package unnamed;

/**
 * The values that requests use when their caller gives none.
 */
public final class RequestDefaults {
    /** The item type that item requests load by default: a playlist. */
    public static String type = "playlist";

    /** The most items a page of a list request holds by default. */
    private static final int PAGE_SIZE = 25;

    private RequestDefaults() {
    }

    /** Lists are read from their first item by default. */
    public static int start() {
        return 0;
    }

    public static int size() {
        return PAGE_SIZE;
    }
}
