package unnamed;

/**
 * A search of the server's playlists on behalf of a user.
 */
public final class SearchRequest {
    /** The user the search runs for; the user's private playlists are found too. */
    public final User user;
    /** True: every playlist the user may see; false: public playlists only. */
    public final boolean searchAll;

    SearchRequest(Builder builder) {
        user = builder.user;
        searchAll = builder.searchAll;
    }

    public static final class Builder {
        public User user;
        public boolean searchAll;

        public SearchRequest build() {
            if (user == null) {
                throw new IllegalStateException("a search needs the user it runs for");
            }
            return new SearchRequest(this);
        }
    }
}
