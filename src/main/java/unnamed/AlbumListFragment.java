/*
 * Shows a user's albums as a keyed list and keeps each row current. The base class drives loading
 * through fetch and refresh, and both ask for pages of 100. fetch enqueues a cache-first request
 * whose parsed albums reach LibraryManager.AlbumsCallback, and onListLoaded passes the delivered
 * list to showItems. Between onStart and onStop the fragment listens to the album library for
 * favorite changes and to album download events, and updates the affected row for each. Taps and
 * long taps go to one Listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

public final class AlbumListFragment
        extends BaseItemListFragment<AlbumModel, CoverItemBinder>
        implements AlbumItemCallbacks {

    /**
     * Album library from the shared context; its add and remove events drive favoritesListener,
     * and addToFavorites calls updateFavorite on it.
     */
    private final AlbumLibrary favoritesManager;
    private final Listener<AlbumModel> clickHandler;
    private Subscription subscription;
    /**
     * Both callbacks pass the album to showItem, so an add and a remove are handled alike.
     */
    private AlbumListener favoritesListener = new AlbumListenerAdapter() {
        public final void onAlbumAdded(@NonNull AlbumModel album) {
            AlbumListFragment.this.showItem(album);
        }

        public final void onAlbumRemoved(@NonNull AlbumModel album) {
            AlbumListFragment.this.showItem(album);
        }
    };

    public AlbumListFragment(@NonNull ToolbarHost toolbarHost, @NonNull Settings settings,
                             boolean autoLoad) {
        super(toolbarHost, settings, autoLoad);
        favoritesManager = AnalyticsContext.get().albumLibrary;
        clickHandler = new Listener<>(new AlbumClickDelegate(toolbarHost, true, true));
    }

    @Override
    public final void onItemEvent(Content item) {
        showItemPage(item);
    }

    @Override
    protected final void fetch(@NonNull Settings settings) {
        LibraryManager listManager = super.listManager;
        // The same listManager object supplies the albums endpoint and the queue the request goes
        // on.
        Endpoints endpoints = ((ApiRepository) (Object) listManager).apiConfig.endpoints;
        RequestQueue requestQueue = ((ApiRepository) (Object) listManager).requestQueue;
        // The page starts at listManager.offset and asks for 100 albums, the same size refresh
        // passes to refreshAlbums.
        RequestBuilder builder = RequestBuilder.from(new PageRequests.AlbumPage(endpoints.albums,
                settings.userId, listManager.offset, 100));
        builder.options = RequestOptions.cacheFirst();
        RequestBuilder methodBuilder = builder.withMethod(ApiMethods.USER_ALBUMS, new Object[]{settings});
        // The key is the prefix followed by the settings' string form, so each distinct settings
        // string gets its own cache key.
        methodBuilder.cacheKey = new StringBuilder("offline_albums_").append(settings).toString();
        requestQueue.enqueue(methodBuilder.build(), (ResponseParser) new AlbumListParserFactory().create(),
                new LibraryManager.AlbumsCallback(listManager, settings), null);
    }

    public final void onFilterApplied(@NonNull Settings settings, FilterOption type) {

    }

    @Override
    public final void onListLoaded(@NonNull Settings settings, List<AlbumModel> albums) {
        showItems(albums);
    }

    @Override
    protected final void refresh(@NonNull Settings settings, boolean forceRefresh) {
        super.listManager.refreshAlbums(settings, 100, forceRefresh);
    }

    public final void openAlbum(@NonNull AlbumModel album) {
        AlbumDeepLink deepLink = new AlbumDeepLink.Builder(album.getId()).
                build();
        ((UrlHandler.Factory) null).getHandler(activity).setDeepLink(deepLink).execute();

        // The open is reported after the deep link runs, with the album's current position in the
        // list.
        super.listController.trackOpen(album, indexOfItem(album), false);
    }

    public final boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
        clickHandler.handle(album, view);
        // Returning true consumes the long click after the same handler that a plain click uses.
        return true;
    }

    public final void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
        clickHandler.handle(album, view);
    }

    public final void onFilterChanged(@NonNull Settings settings) {

    }

    public final void addToFavorites(@NonNull AlbumModel album) {
        favoritesManager.updateFavorite(album);
        super.listController.trackFavorite(album, indexOfItem(album), false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        favoritesManager.removeListener(favoritesListener);
        // Any earlier download subscription is disposed and the field cleared, so the next onStart
        // starts without one.
        Subscriptions.dispose(subscription);
        subscription = null;
    }

    public final void onAlbumUpdated(@NonNull AlbumModel album) {

    }

    @Override
    public final void onStart() {
        super.onStart();
        favoritesManager.addListener(favoritesListener);
        // Disposing first keeps a repeated onStart from leaving an older download subscription
        // running beside the new one.
        Subscriptions.dispose(subscription);
        subscription = Injector.from(activity)
                .downloads.events().observe(null
                , "album").compose(new ObserveOnTransformer(Schedulers.mainThread())).subscribe(new Callback2<DownloadEvent>() {
            @Override
            public final void accept(@NonNull DownloadEvent event) {
                ((ItemUpdater) adapter).update(event, null);
            }
        });
    }

    @Override
    protected final KeyedListAdapter<AlbumModel, CoverItemBinder> createAdapter() {
        // Rows are keyed by album id through the KeyExtractor, and the binder gets this fragment
        // as its item callbacks.
        return new KeyedListAdapter<>(new CoverItemBinder(this, 9),
                EmptyViewConfig.of("nodata.albums", 2130837593)
                , this,
                new KeyExtractor<String, AlbumModel>() {
                    @NonNull
                    public final String getKey(@NonNull AlbumModel value) {
                        return value.getId();
                    }
                }
        );
    }

}
