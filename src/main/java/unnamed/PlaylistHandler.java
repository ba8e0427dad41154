/*
 * Loads one playlist by id through the API stream and reports it as tracks plus a play queue, or
 * as the empty result on error. One instance serves several router paths and the search handler,
 * and all of them share the single subscription field. Each load passes the previous subscription
 * to Subscriptions.b before replacing it, and release does the same whatever its argument is.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.TrackQueue.QueueBuilder;

final class PlaylistHandler
  implements RequestHandler {

  /**
   * Returned from every load as a shared placeholder, so callers never hold the stream
   * subscription itself.
   */
  private static final EmptySubscription EMPTY_SUBSCRIPTION = new EmptySubscription() {
  };

  @NonNull
        private final ApiHolder api;

  private StreamSubscription subscription;

  PlaylistHandler(@NonNull final ApiHolder api) {
    this.api = api;
  }

  @Nullable
  @Override
  public final Subscription handle(@NonNull final MediaRequest request, @NonNull final ResultCallback2 callback) {
    return load(request, callback);
  }

  @Override
  public final void release(@NonNull final Subscription subscription) {
    Subscriptions.b(this.subscription);
  }

  @Nullable
  public final EmptySubscription load(@NonNull final MediaRequest request, @NonNull final ResultCallback2 callback) {
    Subscriptions.b(subscription);
    final String id = request.a();
    subscription = api.api.b(id)
      .d(new ErrorConsumer<Response, Playlist>() {
        @Override
        public final Playlist a(final Response response) {
          return new PlaylistResponseMapper(id).a(response);
        }
      })
      .k()
      .a(Schedulers.a())
      .a(new Callback2<Playlist>() {
        @Override
        public final void a(final Playlist result) {
          final PlayScope scope = PlayScope.c;
          final String scopeId = result.a();
          final QueueBuilder queueBuilder = new QueueBuilder(scope, scopeId);
          queueBuilder.a = ContentState.a;
          // The queue is scoped to PlayScope.c with the playlist's own id as scope id, and
          // result.k() supplies the track list.
          final TrackQueue queue = queueBuilder.a(SocialMixType.e, result.a()).build();
          final TrackLoadResult loadResult = new TrackLoadResult(result.k(), queue);
          callback.onResult(loadResult);
        }
      }, new Callback2<Throwable>() {
        @Override
        public final void a(final Throwable result) {
          callback.onResult(LoadResult.EMPTY);
        }
      });
    return EMPTY_SUBSCRIPTION;
  }
}
