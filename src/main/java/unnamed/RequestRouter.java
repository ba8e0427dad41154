/*
 * Dispatches each media request to a handler chosen by the request's b() path and forwards the
 * handler's result to the caller. The public constructor wires a fixed path table in which several
 * paths share one handler instance. Before each route, any still-active request is offered to the
 * release method of every handler, and activeRequest is cleared when a result arrives.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;


final public class RequestRouter {

  /**
   * Holds what the last handle call returned; it is null after a result has arrived or when the
   * handler returned nothing.
   */
  @Nullable
  Subscription activeRequest;

  @NonNull
        private final Map<String, RequestHandler> handlers;

  public RequestRouter(@NonNull final Repository repository, @NonNull final Api2 api) {
    // albumsSource and playlistLoader are each bound to three keys, and the search handler reuses
    // playlistLoader too, so any state those instances keep is shared across all of those paths.
    this(new HashMap<String, RequestHandler>() {
      {
        final MyAlbumsMediaSource albumsSource = new MyAlbumsMediaSource(AppContext.d().f);
        final PlaylistHandler playlistLoader = new PlaylistHandler(new ApiHolder(api));
        this.put("__FLOW__", new ContentTypeHandler(PlayScope.T));
        this.put("__MY_ALBUMS__", albumsSource);
        this.put("__ALBUMS__", albumsSource);
        this.put("__NEW_RELEASES__", albumsSource);
        this.put("__MIXES__", new ContentTypeHandler(PlayScope.f));
        this.put("__MIXES__/__ARTISTS__", new ContentTypeHandler(PlayScope.i));
        this.put("__ARTISTS__", new TracksMediaSource(AppContext.d().l));
        this.put("__MY_PLAYLISTS__", playlistLoader);
        this.put("__PLAYLISTS__", playlistLoader);
        this.put("__TOP_COUNTRY__", playlistLoader);
        this.put("__SEARCH__", new SearchHandler(AppContext.d().i, playlistLoader));
        this.put("__TOP_TRACKS__", new TopTracksHandler(AppContext.d().p, repository));
      }
    });
  }

  private RequestRouter(@NonNull final Map<String, RequestHandler> handlers) {
    this.handlers = handlers;
  }

  public final void route(@NonNull final MediaRequest request, @NonNull final ResultCallback2 callback) {
    if (activeRequest != null) {
      // The router does not record which handler issued activeRequest, so every handler's release
      // receives it; PlaylistHandler, for one, acts on its own field regardless of the argument.
      for (final RequestHandler handler : handlers.values()) {
        handler.release(activeRequest);
      }
    }
    final RequestHandler handler = handlers.get(request.b());
    if (handler != null) {
      // A handler that answers inside handle clears activeRequest first, and this assignment then
      // stores handle's return value over that null.
      activeRequest = handler.handle(request, new ResultCallback2() {
        @Override
        public final void onResult(@NonNull final LoadResult result) {
          activeRequest = null;
          callback.onResult(result);
        }
      });
    } else {
      // Unknown paths are answered with the empty result at once.
      callback.onResult(LoadResult.EMPTY);
    }
  }
}
