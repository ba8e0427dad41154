package unnamed;

/**
 * Makes the app's playlist out of the library's server data.
 */
public final class PlaylistConverter {
    public final Playlist toPlaylist(PlaylistEntity entity) {
        Playlist playlist = new Playlist();
        playlist.id = entity.id;
        playlist.setTitle(entity.title);
        playlist.trackCount = entity.trackCount;
        playlist.creatorName = entity.ownerName == null ? "" : entity.ownerName;
        return playlist;
    }
}
