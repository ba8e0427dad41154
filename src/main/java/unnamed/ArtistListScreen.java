/*
 * Shows a profile's artists, narrowed by a search query and ordered by one of three selectable
 * sort filters, with favorite toggles and per-item menus. The constructor wires the pipeline:
 * loadingSubject drives artist requests, refreshSubject drives favorites requests, and each list
 * is filtered by queryInput. results then combines both lists with filterSubject, storing the
 * filtered favorites in albumsRef and sorting the artist list. setLoading pushes the refresh flag
 * into both subjects and subscribes to results on the main thread once, and each emission updates
 * the adapter's data and state. onStart and onStop add and remove the repository listeners and the
 * subscription, and carry the search text across restarts through filterState.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.deezer.navigation.deeplink.DeepLinkException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ArtistListScreen
        extends BaseRefreshScreen
        implements SearchListener, FilterListener, PageListener, SwipeRefreshLayout.OnRefreshListener, ScreenLifecycle {

    private final Artwork profile;
    @NonNull
    private final TrackSorter<ArtistModel> sorter;
    @NonNull
    private final SearchBoxController searchBox;
    @NonNull
    private final ValueSubject<SelectableFilter<ArtistModel>> filterSubject;
    @NonNull
    private final ValueSubject<Boolean> loadingSubject;
    @NonNull
    private final ValueSubject<Boolean> refreshSubject;
    /**
     * True when the signed-in user id equals the profile id. It sets the adapter's two flags and
     * is passed to the filter selection log.
     */
    private final boolean isOwnProfile;
    @NonNull
    private final ContentRepository contentRepository = AnalyticsContext.get().contentRepository;
    @NonNull
    private final FavoritesRepository favoritesRepository = AnalyticsContext.get().favoritesRepository;
    /**
     * Passed to the adapter in createAdapter. A DeepLinkException from the handler is caught and
     * logged, so a link that cannot be handled leaves the screen unchanged.
     */
    @NonNull
    private final UrlOpener urlOpener = new UrlOpener() {
        @Override public final void open(@NonNull String url) {
            try {
                UrlHandler.Factory.getHandler(ArtistListScreen.this.activity).handleUrl(url).execute();
            } catch (DeepLinkException e) {
                getClass().getSimpleName();
                Log2.logError();
            }
        }
    };
    @NonNull
    private final Listener<ArtistModel> albumMenuHandler;
    @NonNull
    private final FavoriteListener favoriteListener = new FavoriteListener();
    @NonNull
    private final ListListener resultsListener = new ResultsListener();
    @NonNull
    private final EventStream<List<ArtistModel>> results;
    /**
     * Starts as an empty list so the sorters have a list to hold before the first results.
     * Afterwards it holds the latest query-filtered favorites, set inside the results combiner
     * just before sorting.
     */
    @NonNull
    private final AtomicReference<List<ArtistModel>> albumsRef = new AtomicReference<>(new ArrayList<ArtistModel>());
    /**
     * Starts with an empty string so both combineLatest filters have a query value before the user
     * types. Later values are the normalized text from onSearchTextChanged.
     */
    @NonNull
    private final ValueSubject<String> queryInput = ValueSubject.of("");
    /**
     * Holds whether search is open and its raw text. onStop saves the normalized text while search
     * is active, and onStart restores it through restoreFilterInput.
     */
    final FilterState filterState = new FilterState();
    @Nullable
    ArtistAdapter adapter;
    private Pager<SelectableFilter<ArtistModel>> pager;
    private Subscription subscription;

    public ArtistListScreen(@NonNull ToolbarHost toolbarHost, @NonNull Artwork profile) {
        super(toolbarHost);
        this.profile = profile;
        this.isOwnProfile = TextUtils.equals(AppConfig.getUserId(), profile.getId());
        this.albumMenuHandler = new Listener<>(new ArtistMenuHelper(toolbarHost));
        // Local alias so the same AtomicReference instance reaches both TopSort and TrackSorter.
        final AtomicReference<List<ArtistModel>> albums = this.albumsRef;
        // One SortState instance is shared by TopSort and TrackSorter.
        SortState sortState = new SortState();
        Sorter<ArtistModel> topSorter = new TopSort(albums, sortState);

        // Positions in this list are what onFilterSelected and getSelectedFilterIndex use: A-Z is
        // 0, top is 1 and recently added is 2. buildQuery compares against the "artistsAZ" key of
        // the first entry.
        final List<SelectableFilter<ArtistModel>> filters = new ArrayList<>();
        filters.add(new SelectableFilter<>(Strings.get("filter.common.byAZ"), Strings.get("filter.common.byAZ"),
                                           "artistsAZ", new AlphabeticalSort()));
        filters.add(new SelectableFilter<>(Strings.get("filter.artists.byTop"),
                                           Strings.get("filter.artists.byTop.uppercase"),
                                           "top", topSorter));
        filters.add(new SelectableFilter<>(Strings.get("filter.artists.byRecentlyAdded"),
                                           Strings.get("filter.artists.byRecentlyAdded.uppercase"),
                                           "recently_added", new RecentSort(new DateSource())));

        this.sorter = new TrackSorter<>("artistlist.filter", filters,
                                        PreferenceStore2.getInstance(toolbarHost), albums, sortState);
        this.pager = new Pager<>(this.sorter.options);
        this.searchBox = new SearchBoxController();
        // Seeded with the sorter's current option, so results can emit before any filter is
        // picked.
        this.filterSubject = ValueSubject.of(this.sorter.currentOption);
        this.loadingSubject = ValueSubject.of(false);
        // loadingSubject starts with false, while this subject starts with no value; setLoading
        // pushes the same flag into both.
        this.refreshSubject = ValueSubject.create();
        // Each new flag switches to a fresh artistsRequest for this profile, passing the flag
        // through as refresh.
        EventStream<List<ArtistModel>> albumStream = this.loadingSubject.switchMap(
                new ErrorConsumer<Boolean, EventStream<List<ArtistModel>>>() {
                    @Override public EventStream<List<ArtistModel>> apply(@NonNull Boolean refresh) {
                        ContentRepository repository = ArtistListScreen.this.contentRepository;
                        String profileId = ArtistListScreen.this.profile.getId();
                        return repository.artistsRequest(profileId, refresh);
                    }
                }, Integer.MAX_VALUE);
        EventStream<List<ArtistModel>> favorites = this.refreshSubject.switchMap(
                new ErrorConsumer<Boolean, EventStream<List<ArtistModel>>>() {
                    @Override public EventStream<List<ArtistModel>> apply(@NonNull Boolean refresh) {
                        return ArtistListScreen.this.favoritesRepository.load(ArtistListScreen.this.profile, refresh);
                    }
                }, Integer.MAX_VALUE)
                .startWith(EventStream.just(new ArrayList<ArtistModel>()))
                .defaultIfEmpty(new ArrayList<ArtistModel>());

        // The query is applied after loading, so typing re-filters the last loaded lists without a
        // new request.
        EventStream<List<ArtistModel>> filteredStream = EventStream.combineLatest(
                albumStream, this.queryInput, new Function2<List<ArtistModel>, String, List<ArtistModel>>() {
                    @Override public List<ArtistModel> apply(List<ArtistModel> list, String query) {
                        return ListUtils.filter(list, SearchPredicates.forArtists(query));
                    }
                });
        EventStream<List<ArtistModel>> filteredFavoritesStream = EventStream.combineLatest(
                favorites, this.queryInput, new Function2<List<ArtistModel>, String, List<ArtistModel>>() {
                    @Override public List<ArtistModel> apply(List<ArtistModel> list, String query) {
                        return ListUtils.filter(list, SearchPredicates.forArtists(query));
                    }
                });

        // Emits only after artists, favorites and a filter have each produced a value. The filter
        // stream drops a repeat of the option before, so picking the same option again does not
        // re-sort or re-apply the host query (another option picked after it does).
        this.results = EventStream.combineLatest(filteredStream, filteredFavoritesStream,
                                                this.filterSubject.distinctUntilChanged().doOnNext(
                                                        new Callback2<SelectableFilter<ArtistModel>>() {
                                                            @Override public void accept(
                                                                    SelectableFilter<ArtistModel> sortFilter) {
                                                                ((SearchFragment) ArtistListScreen.this
                                                                        .getHost()).applyQuery(
                                                                        ArtistListScreen.this.buildQuery());
                                                            }
                                                        }),
                                                new Function3<List<ArtistModel>, List<ArtistModel>, Object,
                                                        List<ArtistModel>>() {
                                                    // The third argument only triggers re-sorting.
                                                    // Favorites are stored in albumsRef before sort so
                                                    // the sorters see them in the same pass.
                                                    @Override public List<ArtistModel> apply(
                                                            @NonNull List<ArtistModel> albums,
                                                            @NonNull List<ArtistModel> filteredFavorites,
                                                            @NonNull Object o) {
                                                        ArtistListScreen.this.albumsRef.set(filteredFavorites);
                                                        return ArtistListScreen.this.sorter.sort(albums);
                                                    }
                                                });
    }

    /**
     * Only the A-Z option gives the query the adapter's data as its sorter; every other option
     * builds the query without one. It reads adapter.data directly, so createAdapter must have run
     * before it is called from attachTo or the filter stream.
     */
    private SearchQuery buildQuery() {
        SearchQuery.Builder queryBuilder = new SearchQuery.Builder();
        if ("artistsAZ".equals(this.sorter.currentOption.key)) {
            queryBuilder.sorter = this.adapter.data;
        }
        return queryBuilder.build();
    }

    @Override
    public final int getSelectedFilterIndex() {
        return this.sorter.currentIndex;
    }

    /**
     * Resets the adapter and then marks search active. From then on, every results emission keeps
     * state 2 until handleBack closes the search.
     */
    public final void showSearch() {
        if (this.adapter != null) {
            this.adapter.reset();
        }
        this.searchBox.show();
        this.filterState.active = true;
        this.filterState.query = "";
        if (this.adapter != null) {
            this.adapter.setState(2);
        }
    }

    @Override
    public final void closeSearch() {
        handleBack();
    }

    public final void openArtist(@NonNull ArtistModel artist) {
        UrlHandler.Factory.getHandler(this.activity).setDeepLink(new ArtistDeepLink.Builder(artist.getId()).build()).execute();
    }

    @Override
    public final void onSearchTextChanged(CharSequence text) {
        // filterState keeps the raw text for saving, while the stream gets the normalized form.
        this.filterState.query = text.toString();
        this.queryInput.onNext(Strings2.normalize(this.filterState.query));
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        assert this.adapter != null;

        searchFragment.bindState(
                (ListenerOnlyConfig) new ListenerOnlyConfig(this.adapter, this, this.searchBox)
                        .setDecorator(buildQuery()));
    }

    /**
     * Both subjects receive the flag on every call, but the results subscription is created only
     * when none is active, so repeated calls reuse it. onStop unsubscribes, so the next onStart
     * subscribes again.
     */
    @Override
    protected final void setLoading(boolean refresh) {
        this.loadingSubject.onNext(refresh);
        this.refreshSubject.onNext(refresh);

        if (!Subscriptions.isActive(this.subscription)) {
            this.subscription = this.results
                    .observeOn(Schedulers.mainThread())
                    .subscribe(new Callback2<List<ArtistModel>>() {
                        @Override public void accept(List<ArtistModel> list) {
                            stopRefreshing();
                            ArtistAdapter adapter = ArtistListScreen.this.adapter;
                            if (adapter != null) {
                                adapter.data.setItems(list);
                                boolean updated;
                                // An open search takes precedence over an empty list: with search
                                // active the state is 2 even for no items, so state 16 appears
                                // only when search is closed.
                                if (ArtistListScreen.this.filterState.active) {
                                    updated = adapter.setState(2);
                                } else if (ListUtils.isEmpty(list)) {
                                    updated = adapter.setState(16);
                                } else {
                                    updated = adapter.setState(1);
                                }
                                // When setState returns false, notifyDataSetChanged runs so the
                                // items just set are still redrawn.
                                if (!updated) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new Callback2<Throwable>() {
                        public void accept(@NonNull Throwable throwable) {
                            // The error is mapped to displayable content, and the adapter gets the
                            // error items with state 8, as AppListScreen.onError does.
                            Content content = ErrorMapper.map(throwable);
                            ArtistListScreen.this.stopRefreshing();
                            if (ArtistListScreen.this.adapter != null) {
                                ArtistListScreen.this.adapter.setError(ErrorItems.create(ArtistListScreen.this.activity, content));
                                ArtistListScreen.this.adapter.setState(8);
                            }
                        }
                    });
        }
    }

    public final boolean onItemLongClick(@NonNull View anchor, @NonNull ArtistModel item) {
        this.albumMenuHandler.show(item, anchor);
        return true;
    }

    /**
     * When select returns false the method stops, so neither filterSubject nor the selection log
     * is touched.
     */
    public final void onFilterSelected(int position) {
        if (!this.sorter.select(position, true)) {
            return;
        }
        this.filterSubject.onNext(this.sorter.currentOption);
        SelectableFilter.logSelection(this.sorter.options, position, "favorite_artists", this.isOwnProfile);
    }

    /**
     * A plain tap opens the same menu as a long press.
     */
    public final void onItemClick(@NonNull View anchor, @NonNull ArtistModel item) {
        this.albumMenuHandler.show(item, anchor);
    }

    /**
     * The repository is asked to add the favorite, and the adapter redraws this artist at once,
     * without waiting for a FavoriteListener callback.
     */
    public final void onFavoriteToggle(@NonNull ArtistModel artist) {
        this.favoritesRepository.addFavorite(artist);
        if (this.adapter != null) {
            ((ContentDisplay<ArtistModel>) this.adapter).show(artist, null);
        }
    }

    @Override
    public final void onStop() {
        // Listeners are removed and the subscription is dropped before the search text is saved.
        this.contentRepository.removeListener(this.resultsListener);
        this.favoritesRepository.removeListener(this.favoriteListener);
        Subscriptions.unsubscribe(this.subscription);
        if (this.filterState.active) {
            putFilterInput(Strings2.normalize(this.filterState.query));
        }
    }

    @Override
    public final void createAdapter() {
        this.adapter = new ArtistAdapter(this, this,
                                              this, this.urlOpener,
                                              !this.isOwnProfile,
                                              this.isOwnProfile);
    }

    /**
     * Always reloads with refresh set to true. The saved search text is restored after loading has
     * started.
     */
    @Override
    public final void onStart() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        this.searchBox.listener = this;
        this.favoritesRepository.addListener(this.favoriteListener);
        this.contentRepository.addListener(this.resultsListener);
        setLoading(true);
        restoreFilterInput(this.searchBox, this.filterState);
    }

    @Override
    public final boolean handleBack() {
        // Returns false when there is no adapter or search is closed, leaving the back press to
        // the caller.
        if (this.adapter == null || !this.filterState.active) {
            return false;
        }
        this.searchBox.hide();
        this.filterState.active = false;
        this.adapter.setState(1);
        return true;
    }

    public final Pager getPager() {
        return this.pager;
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Each repository results event pushes false into loadingSubject, which switches the artist
     * stream to a new artistsRequest with refresh set to false. The list passed to onResults is
     * not read.
     */
    final class ResultsListener
            extends ListEvents {
        public final void onResults(List<ArtistModel> artists) {
            ArtistListScreen.this.loadingSubject.onNext(false);
        }
    }

    final class FavoriteListener
            extends FavoriteEvents {
        public final void onFavoriteAdded(String id) {
            updateFavorite(id);
        }

        public final void onFavoriteRemoved(String id) {
            updateFavorite(id);
        }

        /**
         * Both an added and a removed favorite redraw only the one artist built from the id,
         * instead of reloading the list.
         */
        private void updateFavorite(String id) {
            if (ArtistListScreen.this.adapter != null) {
                ((ContentDisplay<ArtistModel>) ArtistListScreen.this.adapter).show(FavoritesRepository.fromId(id), null);
            }
        }
    }
}
