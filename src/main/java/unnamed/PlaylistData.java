package unnamed;

/**
 * A playlist as the row that keeps it on the device shows it (its title, cover and state).
 */
public interface PlaylistData extends Playable<Playlist> {
}
