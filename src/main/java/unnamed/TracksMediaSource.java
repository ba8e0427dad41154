/*
 * Answers an artist media request with that artist's tracks and a play queue scoped to the artist.
 * handle registers an observer on the artist store and requests tracks for the request's item id.
 * On either outcome the observer cancels itself in the store before calling back. The observer is
 * returned as the subscription that release cancels.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

final class TracksMediaSource implements RequestHandler {
    @NonNull
    final ArtistStore artistStore;

    TracksMediaSource(@NonNull ArtistStore artistStore) {
        this.artistStore = artistStore;
    }

    @Nullable
    @Override
    public final Subscription handle(@NonNull MediaRequest request, @NonNull final ResultCallback2 callback) {
        TrackObserver observer = new TrackObserver() {
            @Override
            public final void onTracksLoaded(String id, List<Track> tracks) {
                artistStore.cancel(this);
                // The queue is tagged with an artist mix for the same id the tracks were loaded
                // for.
                TrackQueue.QueueBuilder queueBuilder = new TrackQueue.QueueBuilder(PlayScope.ARTIST, id);
                queueBuilder.a = ContentState.DEFAULT;
                LoadResult result = new TrackLoadResult(new ArrayList<TrackModel>(tracks), queueBuilder.withMix(SocialMixType.ARTIST, id).build());
                callback.onResult(result);
            }

            @Override
            public final void onLoadFailed() {
                artistStore.cancel(this);
                // A failure reports an empty load result, so the callback still gets an answer.
                callback.onResult(LoadResult.EMPTY);
            }
        };
        artistStore.addListener(observer);
        artistStore.loadTracks(request.getItemId(), 50, false);
        return observer;
    }

    @Override
    public final void release(@NonNull Subscription subscription) {
        artistStore.cancel(subscription);
    }
}
