/*
 * Pages through artist items for the selected filter through BaseListScreen. Each page is
 * requested from the shared subscription sink, whose answers arrive on ArtistPageObserver. That
 * observer ignores pages and errors for any filter other than the selected one and hands matching
 * pages to onPage. start registers that observer and a library-store listener before super.start
 * begins fetching, and stop removes both. Any track or favorites change in the library redraws the
 * whole list.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class PagedArtistListScreen extends BaseListScreen<Album, TrackItemBinder>
    implements ArtistCallbacks, SearchFragmentCallbacks {
  private static final String TAG = PagedArtistListScreen.class.getSimpleName();

  private final ItemMenuHandler<Album> menuHandler;
  @NonNull private final SubscriptionSink store = AppContext.get().subscriptionSink;
  @NonNull private final LibraryStore repository = AppContext.get().libraryStore;

  private ItemAdapter<Album, TrackItemBinder> adapter;
  private Disposable pageObserver = new ArtistPageObserver();
  private ResultsChangeObserver changeObserver = new ArtistLibraryListener();

  public PagedArtistListScreen(@NonNull ScreenContext context, @Nullable String url) {
    super(context, url);
    menuHandler = new ItemMenuHandler<>(new ArtistMenuBuilder(context));
  }

  public void openArtist(@NonNull Album album) {
    UrlHandler.Factory factory = null;
    factory.getHandler(activity).setDeepLink(new ArtistDeepLink.Builder(album.getId()).build())
        .execute();
  }

  /**
   * A null or empty value puts the adapter in state 8 and returns early without asking the store.
   */
  @Override protected void loadPage(String arg, int pageIndex) {
    if (TextUtils.isEmpty(arg)) {
      DebugLog.logEmpty();
      adapter.setState(8);
      return;
    }
    // The page arrives later through ArtistPageObserver.onArtistsPage.
    store.loadArtists(arg, pageIndex);
  }

  @Override public boolean onItemLongClick(@NonNull View view, @NonNull Album item) {
    menuHandler.show(item, view);
    return true;
  }

  @Override public void onItemClick(@NonNull View view, @NonNull Album item) {
    menuHandler.show(item, view);
  }

  @Override public void addToFavorites(@NonNull Album item) {
    // Delegate to global store
    repository.add(item);
  }

  @Override public void stop() {
    super.stop();
    store.unregister(this.pageObserver);
    // removeListener is the counterpart of the register call in start.
    repository.removeListener(changeObserver);
  }

  @Override protected String getFilterKey() {
    return "7c6fed8358d9c2";
  }

  @Override protected ItemAdapter<Album, TrackItemBinder> createBinder() {
    // Kept in a field because loadPage and both inner listeners use it directly.
    adapter = new ItemAdapter<>(new TrackItemBinder(this, 5),
        EmptyViewConfig.of("nodata.artists", 2130837601), this, this,
        this, Observables.just(0));
    return adapter;
  }

  @Override protected void fetchData() {
    bus.subscribe(createSubscription());
  }

  @Override public void start() {
    store.register(this.pageObserver);
    repository.register(changeObserver);
    // Initiate fetching sequence
    super.start();
  }

  final class ArtistLibraryListener extends LibraryListener {
    @Override public void onTracksChanged(String artistId) {
      // The id is not checked, so any artist's change redraws every row.
      adapter.notifyDataSetChanged();
    }

    @Override public void onFavoritesChanged(String artistId) {
      adapter.notifyDataSetChanged();
    }
  }

  final class ArtistPageObserver extends Observer {
    @Override public void onArtistsPage(String filter, List<Album> items, int page) {
      // TextUtils.equals lets a null filter match a null selection, and pages for any other filter
      // are dropped.
      if (!TextUtils.equals(filter, selectedFilter)) return;
      PagedArtistListScreen.this.onPage(Page.of(items, page));
    }

    @Override public void onArtistsError(String filter, Failure error) {
      // filter must not be null here, since equals is called on it.
      if (!filter.equals(selectedFilter)) return;
      loading = false;
      hideLoading();
      showError(error);
    }
  }
}
