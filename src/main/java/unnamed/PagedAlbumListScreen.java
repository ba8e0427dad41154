/*
 * Pages through albums for the selected filter. BaseListScreen drives paging through loadPage,
 * which asks the shared subscription sink for a page. The sink answers on AlbumPageObserver, which
 * drops pages and errors for any filter other than the selected one and passes matching pages to
 * onPage. start registers that observer, registers a change listener on the album repository and
 * subscribes to playlist updates from the injected client, all before super.start begins fetching.
 * stop undoes all three. Item changes and playlist updates reach the adapter through ItemUpdater.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class PagedAlbumListScreen extends BaseListScreen<Album2, CoverItemBinder>
    implements AlbumCallbacks, SearchFragmentCallbacks {
  private static final String TAG = PagedAlbumListScreen.class.getSimpleName();

  private final ItemMenuHandler<Album2> menuHandler;
  @NonNull private final SubscriptionSink store = AppContext.get().subscriptionSink;
  @NonNull private final AlbumRepository repository = AppContext.get().albumRepository;

  private ItemAdapter<Album2, CoverItemBinder> adapter;
  private Disposable pageObserver = new AlbumPageObserver();
  private AlbumChangeObserver changeObserver = new AlbumItemListener();
  /**
   * Holds the playlist-update subscription between start and stop, and is null otherwise.
   */
  @Nullable private SubscriptionRef subscription;

  public PagedAlbumListScreen(@NonNull ScreenContext context, @Nullable String url) {
    super(context, url);
    menuHandler = new ItemMenuHandler<>(new AlbumMenuBuilder(context, true, true));
  }

  public void openAlbum(@NonNull Album2 album) {
    UrlHandler.Factory factory = null;
    factory.getHandler(activity).setDeepLink(new AlbumDeepLink.Builder(album.getId()).build())
        .execute();
  }

  @Override protected void loadPage(String who, int page) {
    // A null or empty filter value sends no request and puts the adapter in state 8 instead.
    if (TextUtils.isEmpty(who)) {
      DebugLog.logEmpty();
      adapter.setState(8);
    } else {
      store.loadAlbums(who, page);
    }
  }

  @Override public boolean onItemLongClick(@NonNull View view, @NonNull Album2 item) {
    menuHandler.show(item, view);
    return true;
  }

  @Override public void onItemClick(@NonNull View view, @NonNull Album2 item) {
    menuHandler.show(item, view);
  }

  @Override public void addToFavorites(@NonNull Album2 item) {
    // Delegate to global store
    repository.add(item);
  }

  @Override public void stop() {
    super.stop();
    store.unregister(this.pageObserver);
    repository.unregister(changeObserver);
    // Setting the field to null after disposing means a stopped screen never holds an old
    // subscription.
    Preconditions.dispose(subscription);
    subscription = null;
  }

  @Override protected String getFilterKey() {
    return "7c6fed8358d9c2";
  }

  @Override protected ItemAdapter<Album2, CoverItemBinder> createBinder() {
    // Kept in a field because loadPage, the observers and the playlist consumer all update it
    // directly.
    adapter = new ItemAdapter<>(new CoverItemBinder(this, 1),
        EmptyViewConfig.of("nodata.albums", 2130837593), this, this,
        this, Observables.just(0));
    return adapter;
  }

  @Override protected void fetchData() {
    bus.subscribe(createSubscription());
  }

  @Override public void start() {
    store.register(this.pageObserver);
    repository.register(changeObserver);
    final Client client = Injector.get(activity);
    // Disposing any earlier subscription first stops repeated starts from stacking subscriptions.
    Preconditions.dispose(subscription);
    // Updates are moved onto the UI scheduler before they reach the adapter.
    subscription = client.playlists.get()
        .load((String) null, "album")
        .compose(new MainThreadTransform(Schedulers.ui()))
        .subscribe(new Consumer<PlaylistUpdate>() {
          @Override public void accept(PlaylistUpdate update) {
            ((ItemUpdater) adapter).update(update, null);
          }
        });
    // Initiate fetching sequence
    super.start();
  }

  @Override public void onAlbumUpdated(@NonNull final Album2 item) {

  }

  final class AlbumPageObserver extends Observer {
    @Override public void onAlbumsPage(String filter, List<Album2> items, int page) {
      // TextUtils.equals treats two nulls as equal, so a null filter matches a null selection.
      if (!TextUtils.equals(filter, selectedFilter)) return;
      PagedAlbumListScreen.this.onPage(Page.of(items, page));
    }

    @Override public void onAlbumsError(String filter, Failure error) {
      // equals is called on filter here, so filter must not be null.
      if (!filter.equals(selectedFilter)) return;
      // Clears the base class's loading flag, then hides the loading view and shows the error.
      loading = false;
      hideLoading();
      showError(error);
    }
  }

  final class AlbumItemListener extends ItemListener {
    @Override public void onItemChanged(Album2 album) {
      ((ItemUpdater) adapter).update(album, null);
    }

    @Override public void onItemRemoved(Album2 album) {
      ((ItemUpdater) adapter).update(album, null);
    }
  }
}
