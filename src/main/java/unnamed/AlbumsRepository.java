package unnamed;

import android.support.annotation.NonNull;

/**
 * The albums that a user keeps among the favourites, as the server has them.
 */
public final class AlbumsRepository extends BaseRepository {
    public AlbumsRepository() {
        super(new RequestContext());
    }

    /** The albums the user keeps, with when each was kept (user.getAlbums). */
    @NonNull
    public final ServerRequest createRequest(@NonNull String id, boolean forceRefresh) {
        return new ServerRequest("user.getAlbums", "owner_id", id);
    }
}
