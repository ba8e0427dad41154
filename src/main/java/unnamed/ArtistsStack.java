package unnamed;

/**
 * The onboarding's stack of artists, seen from its buttons.
 */
public final class ArtistsStack {
    private ArtistsStack() {
    }

    /**
     * Answers the buttons around the stack: next picks the artist on top, previous passes on it;
     * both name the artist on top.
     */
    public interface ArtistsHandler {
        void onPrevious(String id);

        void onNext(String id);
    }
}
