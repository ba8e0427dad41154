package unnamed;

/**
 * Loads an album page's content into its list and header.
 */
public class AlbumMetadata extends ItemSource<HomeAdapter, AlbumSource> {
}
