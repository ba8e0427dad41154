package unnamed;

/**
 * Answers the pick-artists screen: the stack's buttons and the button that goes on.
 */
public interface ArtistsHandler extends ArtistsStack.ArtistsHandler {
    void onSwipeButtonClick();
}
