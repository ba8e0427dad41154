package unnamed;

/**
 * Hears follows ({@link FollowEvents}); a listener overrides what it needs.
 */
public abstract class FollowObserver implements FollowEvents {
    @Override
    public void onFollowed(String id) {
    }

    @Override
    public void onFollowCleared(String id) {
    }

    @Override
    public void onFavourited(String id) {
    }

    @Override
    public void onFavouriteCleared(String id) {
    }
}
