package unnamed;

/**
 * Loads an artist's discography page into its list and header.
 */
public class PlaylistMeta extends ItemSource<ArtistPageAdapter, PlaylistSource> {
}
