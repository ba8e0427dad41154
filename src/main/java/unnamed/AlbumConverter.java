package unnamed;

/**
 * Makes the app's album out of the library's server data.
 */
public final class AlbumConverter {
    public final AlbumModel toAlbum(AlbumEntity entity) {
        AlbumModel album = new AlbumModel();
        album.id = entity.id;
        album.title = entity.title;
        album.artistName = entity.artistName == null ? "" : entity.artistName;
        return album;
    }
}
