/*
 * Shows the tracks of one album as a list backed by the app-wide library store. start redraws the
 * adapter, registers ArtistListener on the store and asks it to load this album's id. The
 * listener's callbacks refill the albums list that the adapter was built over, then set the
 * adapter's state and hide the loading view. Callbacks for any other album id are ignored.
 * createAdapter has to run before start, because start and the listener callbacks use the adapter
 * without a null check. stop unregisters the listener, and both clicks and long clicks open the
 * item menu.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.ArrayList;

public final class AlbumTracksScreen extends BaseFragment3 implements ArtistCallbacks, PageListener, SwipeRefreshLayout.OnRefreshListener {
  /**
   * The adapter is built over this same list instance, so onAlbumLoaded refills it in place with
   * clear and addAll instead of replacing it.
   */
  @NonNull private final ArrayList<Album> albums = new ArrayList<>();
  @NonNull private final LibraryStore library;
  @NonNull private final Album album;
  @NonNull private final ArtistListener listener = new ArtistListener();
  @NonNull private final ItemMenuHandler<Album> menuHandler;

  private AlbumAdapter adapter;

  public AlbumTracksScreen(@NonNull ScreenContext context, @NonNull Album album) {
    super(context);
    library = AppContext.get().libraryStore;
    this.album = album;
    menuHandler = new ItemMenuHandler<>(new ArtistMenuBuilder(context));
  }

  public void openArtist(@NonNull Album album) {
    UrlHandler.Factory factory = null;
    factory.getHandler(activity).setDeepLink(new ArtistDeepLink.Builder(album.getId()).build())
        .execute();
  }

  @Override public void bindSearch(SearchFragment searchFragment) {
    searchFragment.bindState(new ListenerOnlyConfig(adapter, this));
  }

  @Override protected void loadData(boolean forceRefresh) {
    // Asks for page 1 of this album's data. The result arrives through ArtistListener, not as a
    // return value.
    library.load(album.getId(), 1, forceRefresh);
  }

  @Override public boolean onItemLongClick(@NonNull View view, @NonNull Album album) {
    menuHandler.show(album, view);
    // Returning true reports the long click as handled.
    return true;
  }

  @Override public void onItemClick(@NonNull View view, @NonNull Album album) {
    menuHandler.show(album, view);
  }

  @Override public void addToFavorites(@NonNull Album item) {
    // Delegate to global store
    AppContext.get().libraryStore.add(item);
    // Update adapter
    if (adapter != null) {
      ((ItemUpdater) adapter).update(item, null);
    }
  }

  @Override public void stop() {
    library.unregister(listener);
  }

  @Override public void createAdapter() {
    adapter = new AlbumAdapter(this, albums, activity, this);
  }

  @Override public void start() {
    // Redraws from whatever the list already holds before the new load answers.
    adapter.notifyDataSetChanged();
    library.register(listener);
    // Initiate fetching sequence
    loadData(false);
  }

  final class ArtistListener extends LibraryListener {
    @Override public void onTracksChanged(String albumId) {
      adapter.notifyDataSetChanged();
    }

    @Override public void onFavoritesChanged(String albumId) {
      adapter.notifyDataSetChanged();
    }

    @Override public void onAlbumChanged(Album changed) {
      // A change to this screen's own album reloads the whole activity rather than only the list.
      // A null change is ignored.
      if (changed != null && album.getId().equals(changed.getId())) activity.reload();
    }

    @Override public void onAlbumLoaded(AlbumResult albumResult) {
      Album loaded = albumResult.album;
      // A loaded album with a different id, or a null album, leaves the list untouched.
      if (loaded != null && loaded.getId().equals(album.getId())) {
        albums.clear();
        albums.addAll(loaded.getTracks());
        // An album with no tracks leaves the list empty and puts the adapter in state 16 instead
        // of 1.
        if (albums.isEmpty()) {
          adapter.setState(16);
        } else {
          adapter.setState(1);
        }
        hideLoading();
      }
    }

    @Override public void onError(String id, Failure error) {
      // Errors for any id other than this album's are skipped, because the store is shared across
      // the app.
      if (!album.getId().equals(id)) {
        return;
      }
      adapter.setError(ErrorMapper.map(activity, error));
      adapter.setState(8);
      hideLoading();
    }
  }
}
