package unnamed;

/**
 * Hears that the user followed an artist among the favourites, or no longer does (its id).
 */
public abstract class FavoriteEvents implements FollowEvents {
    public void onFavoriteAdded(String id) {
    }

    public void onFavoriteRemoved(String id) {
    }

    @Override
    public final void onFollowed(String id) {
        onFavoriteAdded(id);
    }

    @Override
    public final void onFollowCleared(String id) {
        onFavoriteRemoved(id);
    }

    @Override
    public final void onFavourited(String id) {
        onFavoriteAdded(id);
    }

    @Override
    public final void onFavouriteCleared(String id) {
        onFavoriteRemoved(id);
    }
}
