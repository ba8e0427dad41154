/*
 * Queries the channel repository with settings built from the request id and, when playlists come
 * back, loads the first one through the shared PlaylistHandler. handle registers a listener with
 * the repository before starting the query, and each listener method passes the listener to
 * repository.b before answering.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

final class SearchHandler
  implements RequestHandler {

  @NonNull
        final ChannelRepository repository;
  @NonNull
        final PlaylistHandler playlistLoader;

  SearchHandler(@NonNull final ChannelRepository repository, @NonNull final PlaylistHandler playlistLoader) {
    this.repository = repository;
    this.playlistLoader = playlistLoader;
  }

  @Override
  public final Subscription handle(@NonNull final MediaRequest request, @NonNull final ResultCallback2 callback) {
    final EventListener subscriber = new EventListener() {
      public final void e(@NonNull final Settings settings, final List<Playlist> playlists) {
        repository.b(this);
        if (playlists.isEmpty()) {
          // An empty playlist list goes through g, so it yields the empty result just as g's own
          // path does.
          g(null);
        } else {
          // Calls the loader directly with the __PLAYLISTS__ path, so the router's activeRequest
          // still holds this listener and not the loader's placeholder.
          final MediaRequest mediaRequest = MediaRequest.a(playlists.get(0).a(), "__PLAYLISTS__");
          playlistLoader.load(mediaRequest, callback);
        }
      }

      public final void g(Content content) {
        repository.b(this);
        callback.onResult(LoadResult.EMPTY);
      }
    };
    repository.a(subscriber);
    final Settings settings = Settings.e(request.a());
    repository.c(settings, 1, true);
    return subscriber;
  }

  @Override
  public final void release(@NonNull final Subscription subscription) {
    // Receives the listener that handle returned and passes it to the repository.
    repository.c(subscription);
  }
}
