/*
 * Pages through playlists for the selected filter through BaseListScreen. Pages are requested from
 * the shared subscription sink and come back on PlaylistPageObserver, which keeps only results for
 * the selected filter. start registers that observer, adds PlaylistSubscription to the playlist
 * registry and subscribes to playlist updates from the injected client, then calls super.start to
 * begin fetching. stop reverses each step and clears the subscription field. Registry additions
 * and removals and client updates are all applied to the adapter through ItemUpdater.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class PlaylistListFragment extends BaseListScreen<Playlist, SongItemBinder>
    implements PlaylistCallbacks, SearchFragmentCallbacks {
  private static final String TAG = PlaylistListFragment.class.getSimpleName();

  private final ItemMenuHandler<Playlist> menuHandler;
  @NonNull private final SubscriptionSink store = AppContext.get().subscriptionSink;
  @NonNull private final LifecycleRegistry registry = AppContext.get().playlistRegistry;

  private ItemAdapter<Playlist, SongItemBinder> adapter;
  private Disposable pageObserver = new PlaylistPageObserver();
  private ContentLoader loader = new PlaylistSubscription();
  /**
   * Non-null only between start and stop.
   */
  @Nullable private SubscriptionRef subscription;

  public PlaylistListFragment(@NonNull ScreenContext context, @Nullable String url) {
    super(context, url);
    menuHandler = new ItemMenuHandler<>(new PlaylistMenuBuilder(context));
  }

  public void openPlaylist(@NonNull Playlist playlist) {
    UrlHandler.Factory factory = null;
    factory.getHandler(activity).setDeepLink(new PlaylistDeepLink.Builder(playlist.getId()).build())
        .execute();
  }

  @Override protected void loadPage(String who, int page) {
    // A null or empty value sends no request and sets the adapter to state 8.
    if (TextUtils.isEmpty(who)) {
      DebugLog.logEmpty();
      adapter.setState(8);
    } else {
      // The answer arrives asynchronously on PlaylistPageObserver.
      store.loadPlaylists(who, page);
    }
  }

  @Override public boolean onItemLongClick(@NonNull View view, @NonNull Playlist item) {
    menuHandler.show(item, view);
    return true;
  }

  @Override public void onItemClick(@NonNull View view, @NonNull Playlist item) {
    menuHandler.show(item, view);
  }

  @Override public void addToFavorites(@NonNull Playlist item) {
    // Delegate to global store
    registry.add(item);
  }

  @Override public void stop() {
    super.stop();
    store.unregister(this.pageObserver);
    registry.unregister(loader);
    Preconditions.dispose(subscription);
    // Cleared after disposal so a stopped screen holds no subscription.
    subscription = null;
  }

  @Override protected String getFilterKey() {
    return "7c6fed8358d9c2";
  }

  @Override protected ItemAdapter<Playlist, SongItemBinder> createBinder() {
    // The adapter is stored because loadPage, the observers and the update consumer all reach it
    // through this field.
    adapter = new ItemAdapter<>(new SongItemBinder(this, 13),
        EmptyViewConfig.of("nodata.playlist", 2130838372), this, this,
        this, Observables.just(0));
    return adapter;
  }

  @Override protected void fetchData() {
    bus.subscribe(createSubscription());
  }

  @Override public void start() {
    store.register(this.pageObserver);
    registry.register(loader);
    final Client client = Injector.get(activity);
    // Disposes any earlier subscription before building a new one, so repeated starts never leave
    // two running.
    Preconditions.dispose(subscription);
    // Loads playlist updates of type playlist and moves them onto the UI scheduler before they
    // touch the adapter.
    subscription = client.playlists.get()
        .load((String) null, "playlist")
        .compose(new MainThreadTransform(Schedulers.ui()))
        .subscribe(new Consumer<PlaylistUpdate>() {
          @Override public void accept(PlaylistUpdate update) {
            ((ItemUpdater) adapter).update(update, null);
          }
        });
    // Initiate fetching sequence
    super.start();
  }

  @Override public void onPlaylistUpdated(@NonNull final Playlist playlist) {

  }

  final class PlaylistPageObserver extends Observer {
    @Override public void onPlaylistsPage(String filter, List<Playlist> items, int page) {
      // Pages for any filter other than the selected one are dropped; two nulls count as equal.
      if (!TextUtils.equals(filter, selectedFilter)) return;
      PlaylistListFragment.this.onPage(Page.of(items, page));
    }

    @Override public void onPlaylistsError(String filter, Failure error) {
      // filter must not be null, since equals is called on it directly.
      if (!filter.equals(selectedFilter)) return;
      // Resets the base class's loading flag before hiding the loading view and showing the error.
      loading = false;
      hideLoading();
      showError(error);
    }
  }

  final class PlaylistSubscription extends EmptySubscription {
    /**
     * Both an added and a removed playlist trigger the same per-item adapter update.
     */
    @Override public void onItemAdded(Playlist playlist) {
      ((ItemUpdater) adapter).update(playlist, null);
    }

    @Override public void onItemRemoved(Playlist playlist) {
      ((ItemUpdater) adapter).update(playlist, null);
    }
  }
}
