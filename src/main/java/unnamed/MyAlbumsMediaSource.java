/*
 * Answers an album media request with the album's tracks and a play queue. handle registers a
 * one-shot observer on the album store, then asks the store to load the album named by the
 * request's item id. The observer detaches itself on either outcome and reports an empty result on
 * failure. The observer also serves as the returned subscription, which release cancels through
 * the store.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

final class MyAlbumsMediaSource implements RequestHandler {
    @NonNull
    final AlbumStore albumStore;

    MyAlbumsMediaSource(@NonNull AlbumStore albumStore) {
        this.albumStore = albumStore;
    }

    @Nullable
    @Override
    public final Subscription handle(@NonNull MediaRequest request, @NonNull final ResultCallback2 callback) {
        // Only the first path segment is used. For a path like "__MY_ALBUMS__/x" the category is
        // "__MY_ALBUMS__". An empty path still yields one empty segment, so keys[0] exists.
        final String[] keys = request.getPath().split("/");
        final String category = keys[0];
        AlbumObserver observer = new AlbumObserver() {
            @Override
            public final void onLoadFailed() {
                albumStore.removeListener(this);
                callback.onResult(LoadResult.EMPTY);
            }

            @Override
            public final void onAlbumLoaded(AlbumModel album) {
                albumStore.removeListener(this);
                List<Track> tracks = album.getTracks();
                // The queue is scoped to the album and tagged with an album mix that has the same
                // id.
                TrackQueue.QueueBuilder queueBuilder = new TrackQueue.QueueBuilder(PlayScope.ALBUM, album.getId());
                queueBuilder.a = ContentState.DEFAULT;
                TrackQueue queue = queueBuilder.withMix(SocialMixType.ALBUM, album.getId())
                        .build();
                LoadResult result = new TrackLoadResult(new ArrayList<TrackModel>(tracks), queue);
                callback.onResult(result);
            }
        };
        albumStore.addListener(observer);
        String userId;
        // Albums in the user's own collection load under the current user id. Any other category
        // loads with an empty user id.
        if (category.equals("__MY_ALBUMS__")) {
            userId = AppConfig.getUserId();
        } else {
            userId = "";
        }
        albumStore.loadAlbum(userId, request.getItemId());
        return observer;
    }

    @Override
    public final void release(@NonNull Subscription subscription) {
        albumStore.cancel(subscription);
    }
}
