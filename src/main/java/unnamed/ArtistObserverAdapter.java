package unnamed;

/**
 * Hears what the {@link ArtistRepository} loads; subclasses override the events they want.
 */
public abstract class ArtistObserverAdapter {
    public void onArtistUpdated(ArtistModel artist) {
    }
}
