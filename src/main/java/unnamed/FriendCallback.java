package unnamed;

/**
 * Hears the user's friends and favourites that the {@link FriendManager} loads and changes; a
 * listener overrides what it wants to hear.
 */
public abstract class FriendCallback implements ListenerHandle {
    public void onFriendsLoaded(String userId, PageData<UserInfo> friends) {
    }

    public void onFriendsError(String errorCode, ErrorInfo error) {
    }

    public void onFavoriteAlbumsLoaded(java.util.List<AlbumModel> albums) {
    }

    public void onFavoriteAlbumsError() {
    }

    public void onFavoriteArtistsLoaded(java.util.List<ArtistModel> artists) {
    }

    public void onFavoriteArtistsError() {
    }

    public void onFriendAdded(UserInfo user) {
    }

    public void onFriendAddError(String errorCode, ErrorInfo error) {
    }

    public void onFriendRemoved(UserInfo user) {
    }

    public void onFriendRemoveError(String errorCode, ErrorInfo error) {
    }
}
