package unnamed;

/**
 * An artist's card in the pick-artists stack, seen from its play button.
 */
public final class PickArtistsCover {
    private PickArtistsCover() {
    }

    /**
     * Plays or stops the preview of the artist on the card.
     */
    public interface PickArtistsCallback {
        void onPlayClick();
    }
}
