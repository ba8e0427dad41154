package unnamed;

/**
 * A playlist as the library's server data gives it: {"ID", "TITLE", "NB_TRACKS", "OWNER_NAME"}.
 */
public final class PlaylistEntity {
    final String id;
    final String title;
    final int trackCount;
    final String ownerName;

    PlaylistEntity(String id, String title, int trackCount, String ownerName) {
        this.id = id;
        this.title = title;
        this.trackCount = trackCount;
        this.ownerName = ownerName;
    }
}
