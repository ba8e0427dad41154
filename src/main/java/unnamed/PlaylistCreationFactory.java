package unnamed;

/**
 * Told when the user taps the "create a playlist" row of a playlist list.
 */
public interface PlaylistCreationFactory {
    void onCreatePlaylistClick();
}
