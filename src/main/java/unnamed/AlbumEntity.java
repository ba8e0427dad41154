package unnamed;

/**
 * An album as the library's server data gives it: {"ID", "TITLE", "ARTIST"}.
 */
public final class AlbumEntity {
    final String id;
    final String title;
    final String artistName;

    AlbumEntity(String id, String title, String artistName) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
    }
}
