package unnamed;

/**
 * Where a page's ad slot is, as the ad network is told.
 */
public final class AdPlacement {
    /** The kinds of pages with an ad slot. */
    public enum Type {
        DEFAULT,
        ALBUM
    }

    /** A page of no particular kind (such as an artist's). */
    public static final Type DEFAULT = Type.DEFAULT;

    private AdPlacement() {
    }
}
