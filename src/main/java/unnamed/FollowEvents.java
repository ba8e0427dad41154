package unnamed;

/**
 * Hears the artists the user follows (or keeps among the favourites) and stops following, by id.
 */
public interface FollowEvents {
    void onFollowed(String id);

    void onFollowCleared(String id);

    void onFavourited(String id);

    void onFavouriteCleared(String id);
}
