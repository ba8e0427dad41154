/*
 * Loads tracks in two stages: the repository first delivers the artists, then the subscription
 * sink is given the first artist's a() value and delivers tracks to a registered observer. An
 * error, an empty artist list or the observer's no-argument callback each yield the empty result.
 * Otherwise the tracks go out with a queue scoped to the current user id.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

import unnamed.DataLoader.Callback;
import unnamed.TrackQueue.QueueBuilder;

final class TopTracksHandler
  implements RequestHandler {

  @NonNull
        final SubscriptionSink subscriptions;

  @NonNull
    private final Repository dataProvider;

  TopTracksHandler(@NonNull final SubscriptionSink subscriptionSink, @NonNull final Repository repository) {
    this.subscriptions = subscriptionSink;
    this.dataProvider = repository;
  }

  @Override
  public final Subscription handle(@NonNull final MediaRequest request, @NonNull final ResultCallback2 callback) {
    // Returned to the router before it is registered with the sink, so release can pass it to the
    // sink even while artists are still loading.
    final Observer subscriber = new Observer() {
      public final void a() {
        subscriptions.b(this);
        callback.onResult(LoadResult.EMPTY);
      }

      public final void a(final List<TrackModel> tracks) {
        subscriptions.b(this);
        final String userId = AppConfig.getUserId();
        // Scope and mix type are fixed for this path, PlayScope.q and SocialMixType.j, and both
        // are keyed by AppConfig.getUserId().
        final QueueBuilder queueBuilder = new QueueBuilder(PlayScope.q, userId);
        queueBuilder.a = ContentState.a;
        final TrackQueue queue = queueBuilder.a(SocialMixType.j, userId).build();
        callback.onResult(new TrackLoadResult(tracks, queue));
      }
    };
    Callback<List<Artist>> topArtistsCallback = new Callback<List<Artist>>() {
      public final void a(@NonNull final RequestError error) {
        callback.onResult(LoadResult.EMPTY);
      }

      public final void a(@NonNull final List<Artist> artists) {
        // An empty artist list ends here with the empty result, and the sink is never touched.
        if (artists.isEmpty()) {
          callback.onResult(LoadResult.EMPTY);
          return;
        }
        subscriptions.a(subscriber);
        // The artist list is not empty here.
        subscriptions.a(artists.get(0).a());
      }
    };
    dataProvider.a(topArtistsCallback);
    return subscriber;
  }

  @Override
  public final void release(@NonNull final Subscription subscription) {
    subscriptions.c(subscription);
  }
}
