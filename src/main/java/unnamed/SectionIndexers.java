package unnamed;

/**
 * What the letter index of an album list is read from.
 */
public final class SectionIndexers {
    private SectionIndexers() {
    }

    /** The albums' titles. */
    public static final class AlbumSortKeys {
    }

    /** The albums' artists' names. */
    public static final class ArtistSortKeys {
    }
}
