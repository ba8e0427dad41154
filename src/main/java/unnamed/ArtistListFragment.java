/*
 * Shows a user's artists as a keyed list, loaded the same way as the album list. fetch enqueues a
 * cache-first request for 100 artists starting at listManager.offset, the parsed result goes to
 * LibraryManager.ArtistsCallback, and onItemsBound shows the artists it delivers. The repository's
 * artist events carry only an id, so each id is turned back into a model with
 * LibraryRepository.fromId before showItem redraws that row. The listener is registered only
 * between onStart and onStop.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

public final class ArtistListFragment
        extends BaseItemListFragment<ArtistModel, TrackItemBinder>
        implements ArtistItemCallbacks {

    private final LibraryRepository repository;
    private final Listener<ArtistModel> clickHandler;
    /**
     * Add, remove, change and sync all take the same path.
     */
    private ArtistListener favoritesListener = new ArtistListenerAdapter() {
        public final void onAdded(@NonNull String id) {
            showItem(LibraryRepository.fromId(id));
        }

        public final void onRemoved(@NonNull String id) {
            showItem(LibraryRepository.fromId(id));
        }

        public final void onChanged(@NonNull String id) {
            showItem(LibraryRepository.fromId(id));
        }

        public final void onSynced(@NonNull String id) {
            showItem(LibraryRepository.fromId(id));
        }
    };

    public ArtistListFragment(@NonNull ToolbarHost toolbarHost, @NonNull Settings settings
            , boolean autoLoad) {
        super(toolbarHost, settings, autoLoad);
        clickHandler = new Listener<>(new ArtistClickDelegate(toolbarHost));
        repository = AnalyticsContext.get().libraryRepository;
    }

    public final void addArtistToFavorites(@NonNull ArtistModel artist) {
        // Builds a deep link from the artist id, runs it through the activity's handler, then
        // reports an open with the artist's list position.
        ArtistDeepLink deepLink = new ArtistDeepLink.Builder(artist.getId()).build();
        ((UrlHandler.Factory) null).getHandler(activity).setDeepLink(deepLink).execute();

        super.listController.trackOpen(artist, indexOfItem(artist), false);
    }

    @Override
    protected final void fetch(@NonNull Settings settings) {
        LibraryManager listManager = super.listManager;
        Endpoints endpoints = ((ApiRepository) (Object) listManager).apiConfig.endpoints;
        RequestQueue requestQueue = ((ApiRepository) (Object) listManager).requestQueue;
        RequestBuilder builder = RequestBuilder.from(new PageRequests.ArtistPage(endpoints.artists,
                settings.userId, listManager.offset, 100));
        builder.options = RequestOptions.cacheFirst();
        RequestBuilder methodBuilder = builder.withMethod(ApiMethods.USER_ARTISTS, new Object[]{settings});
        // Each distinct settings string gives a distinct cache key.
        methodBuilder.cacheKey = new StringBuilder("offline_artists_").append(settings).toString();
        requestQueue.enqueue(methodBuilder.build(), (ResponseParser) new ArtistListParserFactory().create(),
                new LibraryManager.ArtistsCallback(listManager, settings), null);
    }

    public final void onFilterApplied(@NonNull Settings settings, FilterOption type) {

    }

    @Override
    protected final void refresh(@NonNull Settings settings, boolean forceRefresh) {
        super.listManager.refreshArtists(settings, 100, forceRefresh);
    }

    public final boolean onItemLongClick(@NonNull View view, @NonNull ArtistModel artist) {
        clickHandler.handle(artist, view);
        // Returning true marks the long click as consumed.
        return true;
    }

    public final void onItemClick(@NonNull View view, @NonNull ArtistModel artist) {
        clickHandler.handle(artist, view);
    }

    public final void removeArtistFromFavorites(@NonNull ArtistModel artist) {
        // After updateFavorite on the repository, a favorite report is sent with the artist's list
        // position.
        repository.updateFavorite(artist);
        super.listController.trackFavorite(artist, indexOfItem(artist), false);
    }

    @Override
    public final void onItemSelected(Content item) {
        showItemPage(item);
    }

    public final void onFilterChanged(@NonNull Settings settings) {

    }

    @Override
    public final void onItemsBound(
            @NonNull Settings settings, List<ArtistModel> artists) {
        showItems(artists);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering here pairs with onStart, so events that arrive while the fragment is
        // stopped don't reach showItem.
        repository.removeListener(favoritesListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        repository.addListener(favoritesListener);
    }

    @Override
    protected final KeyedListAdapter<ArtistModel, TrackItemBinder> createAdapter() {
        return new KeyedListAdapter<>(new TrackItemBinder(this, 5),
                EmptyViewConfig.of("nodata.artists", 2130837601)
                , this,
                new KeyExtractor<String, ArtistModel>() {
                    @NonNull
                    public final String getKey(@NonNull ArtistModel value) {
                        return value.getId();
                    }
                }
        );
    }
}
