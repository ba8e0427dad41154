package unnamed;

/**
 * Finds albums by id among what the app has loaded.
 */
public final class AlbumModelFactory {
    private AlbumModelFactory() {
    }

    /**
     * The album with the id, with the title that the player's tracks of that album carry; its
     * title stays empty when the queue holds none of its tracks.
     */
    public static AlbumModel create(String albumId) {
        AlbumModel album = new AlbumModel();
        album.id = albumId;
        for (Track track : PlayerManager.getInstance().getTracks()) {
            if (albumId != null && albumId.equals(track.getAlbumId())) {
                album.title = track.getAlbumTitle();
                break;
            }
        }
        return album;
    }
}
