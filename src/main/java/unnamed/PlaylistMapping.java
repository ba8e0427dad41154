package unnamed;

/**
 * Makes the mapper of a server answer listing playlists.
 */
public final class PlaylistMapping {
    public ParserFactory.PlaylistsParser create() {
        return new ParserFactory().playlists();
    }
}
