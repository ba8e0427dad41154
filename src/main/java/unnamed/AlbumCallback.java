package unnamed;

/**
 * Hears the albums that the {@link AlbumManager} loads and changes.
 */
public abstract class AlbumCallback extends AlbumObserver {
}
