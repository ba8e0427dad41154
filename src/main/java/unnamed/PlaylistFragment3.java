/*
 * Shows a user's playlists as a list that can be sorted and searched, with optional header rows
 * above it. The constructor builds one chain of streams. Three playlist requests, each built from
 * a flag holder, are merged and turned into ListItem rows. The rows are filtered by the search
 * query, joined with the header rows, sorted into sections by the selected filter and paired with
 * a top-playlists SortOrder into a LoadResult. setLoading writes the flags and subscribes once to
 * that result chain, pushing each result into the adapter, which setupViews must have created
 * first or results are dropped. onResume and onStop attach and release the subscriptions and the
 * lifecycle observer.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is its own search, page, refresh and item-action listener: pagination, the adapter
 * and the ContentLoader all receive this instance.
 */
public class PlaylistFragment3 extends BaseRefreshScreen
        implements SearchListener, PageListener,
        SwipeRefreshLayout.OnRefreshListener, ScreenSearch, ContentLoader.ActionDispatcher {

    @NonNull
    private final Listener<Playlist> menuHelper;
    @NonNull
    final String userId;
    @Nullable
    private final CharSequence userName;
    private final boolean showHeader;

    final boolean isSelf;

    /**
     * Holds the sort options and the current selection; onFilterSelected changes the selection
     * here before republishing it through filterSubject.
     */
    private final TrackSorter<ListItem> filter;
    private final Pager<SelectableFilter<ListItem>> filterPager;
    /**
     * Starts as an empty string and later receives the normalized text from onSearchTextChanged;
     * both search filters built in the constructor take it as their second input.
     */
    private final fvd<String> searchQuery = fvd.f("");
    private final fvd<SelectableFilter<ListItem>> filterSubject;
    /**
     * All three flags start false, and setLoading always writes the same value to all of them;
     * each one drives one of the three playlist requests.
     */
    private final fvd<Boolean> showAllFlag;
    private final fvd<Boolean> fetchingFlag;
    private final fvd<Boolean> pendingFlag;

    /**
     * Keeps whether search mode is on and the raw query text, so onStop can save the query and
     * onResume can restore it.
     */
    final FilterState searchState = new FilterState();

    @NonNull
    private final String playlistsPath;
    @NonNull
    private final Profile user;
    @NonNull
    private final Api2 apiClient;
    final boolean compact;

    /**
     * Created at most once while still active, in setLoading; released in onStop.
     */
    private fni loadSubscription;
    /**
     * Replaced on every onResume and cleared in onStop, so only one content-update subscription
     * exists at a time.
     */
    private fni profileSubscription;

    /**
     * Built only in the constructor and subscribed only in setLoading.
     */
    private fms<LoadResult> resultStream;
    private final SearchBoxController pagination;

    PlaylistAdapter adapter;
    private ContentLoader actionController;
    @NonNull
    private final LifecycleRegistry lifecycle = AnalyticsContext.get().lifecycle;
    /**
     * Both handlers are empty; the observer is registered in onResume and unregistered in onStop.
     */
    private final EmptySubscription lifecycleObserver = new EmptySubscription() {
        public final void onPlaylistChanged(Playlist playlist) {
        }

        public final void onPlaylistRemoved(Playlist playlist) {
        }
    };

    public PlaylistFragment3(@NonNull ScreenContext screen, @NonNull Profile user, boolean compact, boolean showHeader) {
        super(screen);
        this.apiClient = screen.getApiProvider().getApi();
        this.user = user;
        this.userId = user.getId();
        this.userName = user.getName();
        this.showHeader = showHeader;
        // TextUtils.equals also treats two nulls as equal and a single null as unequal.
        this.isSelf = TextUtils.equals(AppConfig.getUserId(), userId);
        // For example, the own profile gives "/profile/me/playlists" and user "42" gives
        // "/profile/42/playlists"; the path also keys the action store in PlaylistCallbacks and
        // the top-list fetcher.
        this.playlistsPath = Strings2.format("/profile/%s/playlists", new Object[]{isSelf ? "me" : userId});

        this.menuHelper = new Listener<>(new MenuBuilder(screen));
        final NameComparator namedCmp = new NameComparator();
        final List<SelectableFilter<ListItem>> filters = new ArrayList<>();
        // Five options in this order, told apart by their keys ("AZ", "recently_updated",
        // "recently_added", "top", "type"); buildAdapterOptions checks for "AZ".
        filters.add(new SelectableFilter<>(Strings.get("filter.common.byAZ"), Strings.get("filter.common.byAZ"), "AZ", new SortListener(new NameComparator())));
        filters.add(new SelectableFilter<>(
                Strings.get("title.filter.playlist.recentlyUpdated"),
                Strings.get("title.filter.playlist.recentlyUpdated.uppercase"),
                "recently_updated", new SortListener(new RecentlyUpdatedComparator())));
        filters.add(new SelectableFilter<>(
                Strings.get("title.filter.playlist.recentlyAdded"),
                Strings.get("title.filter.playlist.recentlyAdded.uppercase"),
                "recently_added", new SortListener(new RecentlyAddedComparator())));
        filters.add(new SelectableFilter<>(Strings.get("filter.playlists.byTop"), Strings.get("filter.playlists.byTop.uppercase"), "top", new SortListener(new TopComparator(new NameComparator()))));
        // Unlike the others, this option takes its comparator directly rather than wrapped in a
        // SortListener, and passes an extra true argument.
        filters.add(new SelectableFilter<>(Strings.get("filter.playlists.byType"), Strings.get("filter.playlists.byType.uppercase"), "type",
                new TypeComparator("filter.common.OwnPlaylists", "filter.Common.AddedPlaylists", new NameComparator()), true));
        this.filter = new TrackSorter<>("plstlist.filter", filters, PreferenceStore2.getInstance(screen), null, namedCmp);
        this.filterPager = new Pager<>(filter.options);

        this.compact = compact;
        this.pagination = new SearchBoxController();
        // init runs before the listener is assigned.
        pagination.init();
        pagination.listener = this;

        // Seeded with the option the sorter already has selected, which may come from the
        // preference store given to TrackSorter.
        filterSubject = fvd.f(filter.currentOption);
        showAllFlag = fvd.f(false);
        fetchingFlag = fvd.f(false);
        pendingFlag = fvd.f(false);

        // The request gets the negated flag value: after setLoading(false), loadUserPlaylists
        // receives true.
        fms<List<Playlist>> playlistsAll = showAllFlag
                .f(new fnu<Boolean, fmv<? extends List<Playlist>>>() {
                    @Override
                    public fmv<? extends List<Playlist>> a(Boolean showAll) {
                        return apiClient.loadUserPlaylists(userId, Transforms.defaultOptions(), !showAll)
                                .d(Transformers.of(new JsonParser().create()))
                                .d(createPlaylistTransform());
                    }
                });

        // Again the flag value is negated into builder.showAll, so false in the flag means true in
        // the request.
        fms<List<Playlist>> playlistsPlaying = pendingFlag
                .f(new fnu<Boolean, fms<List<Playlist>>>() {
                    @Override
                    public fms<List<Playlist>> a(Boolean showAll) {
                        PlaylistRequest.Builder builder = new PlaylistRequest.Builder();
                        builder.user = user;
                        builder.showAll = !showAll;
                        PlaylistRequest request = builder.build();
                        return apiClient.loadPlaylists(request)
                                .d(Transformers.of(new JsonParser().create()))
                                .d(createPlaylistTransform());
                    }
                });

        // Unlike the two requests above, fetchPlaylists receives the flag value unchanged.
        fms<List<Playlist>> playlistsRemote = fetchingFlag
                .f(new fnu<Boolean, fms<PlaylistsResponse>>() {
                    @Override
                    public fms<PlaylistsResponse> a(Boolean showAll) {
                        return apiClient.fetchPlaylists(userId, showAll);
                    }
                })
                .d(new fnu<PlaylistsResponse, List<Playlist>>() {
                    @Override
                    public List<Playlist> a(PlaylistsResponse response) {
                        // Unchecked cast: the converter's output is taken to be a List of
                        // Playlist.
                        return (List<Playlist>) new JsonParser().create().convert(response.playlists);
                    }
                })
                .d(createPlaylistTransform())
                .a(fms.<List<Playlist>>b(new ArrayList<Playlist>()))
                .e(new ArrayList<Playlist>());

        // Header rows exist only with showHeader: three rows for the own profile (title, sort,
        // shuffle), two for anyone else.
        final List<ListItem> headerItems = new ArrayList<>();
        if (this.showHeader) {
            headerItems.add(new ItemFactory.TitleItem(userName));
            headerItems.add(new ItemFactory.SortItem(userName));
            if (isSelf) {
                headerItems.add(new ItemFactory.ShuffleItem(userName));
            }
        }
        // The header list is fixed here; only the search filter below can change what reaches the
        // adapter.
        final fms<List<ListItem>> headerSource = fms.<List<ListItem>>b(headerItems);
        // ListUtils.merge joins the PlaylistRequest results with the user-playlist results; this
        // list is used twice below, for the rows and for the top list.
        final fms<List<Playlist>> availablePlaylists = fms.a(playlistsPlaying, playlistsAll, new fnp<List<Playlist>, List<Playlist>, List<Playlist>>() {
            @Override
            public List<Playlist> a(List<Playlist> playing, List<Playlist> all) {
                return ListUtils.merge(playing, all, false);
            }
        }).h();

        // Playlist rows and header rows each pass through their own copy of the search filter
        // before being merged, so a query can also hide header rows.
        fms<List<ListItem>> actualData = fms.a(
                fms.a(
                        fms.a(availablePlaylists, playlistsRemote, new fnp<List<Playlist>, List<Playlist>, List<ListItem>>() {
                            @Override
                            public List<ListItem> a(List<Playlist> all, final List<Playlist> remote) {
                                return ListMapper.of(new Converter<Playlist, ListItem>() {
                                    public ListItem convert(Playlist playlist) {
                                        // Every row receives the flags from itemFlags, the profile
                                        // id and the whole remote list.
                                        return ItemFactory.create(playlist, itemFlags(), userId, remote);
                                    }
                                }).convert(all);
                            }
                        }), searchQuery, makeSearchFilter()),
                fms.a(headerSource, searchQuery, makeSearchFilter()),
                new fnp<List<ListItem>, List<ListItem>, List<ListItem>>() {
                    @Override
                    public List<ListItem> a(List<ListItem> listItems, List<ListItem> headerItems) {
                        return ListUtils.merge(listItems, headerItems, false);
                    }
                });

        // Each selected filter makes the host apply fresh adapter options; the host must be a
        // SearchFragment or the cast throws ClassCastException.
        fms<SelectableFilter<ListItem>> appliedSort = filterSubject
                .d()
                .b(new fnt<SelectableFilter<ListItem>>() {
                    @Override
                    public void a(SelectableFilter<ListItem> listItemSelectableFilter) {
                        ((SearchFragment) getHost()).applyQuery(buildAdapterOptions());
                    }
                });

        // For other users this yields an empty list; for the own profile it sorts a copy, so the
        // shared list keeps its order, and keeps at most ten, e.g. 25 playlists give 10 and 3 give
        // 3.
        fms<SortOrder> sourceForTopList = availablePlaylists.d()
                .d(new fnu<List<Playlist>, List<Playlist>>() {
                    @Override
                    public List<Playlist> a(List<Playlist> playlists) {
                        if (!isSelf) {
                            return new ArrayList<>(0);
                        }
                        List<Playlist> copy = new ArrayList<>(playlists);
                        Collections.sort(copy, new PlaylistComparator());
                        // subList returns a view backed by the local copy.
                        return copy.subList(0, Math.min(copy.size(), 10));
                    }
                })
                .d(Transformers.of(new PlaylistFetcher(playlistsPath, AnalyticsContext.get().playlists)));

        // The emitted filter is only a trigger: sortSections is not given it and works from the
        // sorter's own selection, which onFilterSelected updates before publishing.
        fms<List<Section<ListItem>>> sortedData = fms.a(actualData, appliedSort, new fnp<List<ListItem>, SelectableFilter<ListItem>, List<Section<ListItem>>>() {
            @Override
            public List<Section<ListItem>> a(List<ListItem> listItems, SelectableFilter<ListItem> listItemSelectableFilter) {
                return filter.sortSections(listItems);
            }
        });
        fnp<List<Section<ListItem>>, SortOrder, LoadResult> combiner = new fnp<List<Section<ListItem>>, SortOrder, LoadResult>() {
            @Override
            public LoadResult a(List<Section<ListItem>> items, SortOrder sortOrder) {
                return new LoadResult(items, sortOrder);
            }
        };
        // each sorted list is paired with the latest value of sourceForTopList
        foi.a(sourceForTopList, "other is null");
        foi.a(combiner, "combiner is null");
        // The result chain pairs each sorted section list with a top-list SortOrder through the
        // combiner, giving the LoadResult values setLoading consumes.
        resultStream = fuz.a(new fsr(sortedData, combiner, sourceForTopList));
    }


    /**
     * Applied after parsing on all three request chains, with the shared playlists repository from
     * AnalyticsContext.
     */
    private fnu<List<Playlist>, List<Playlist>> createPlaylistTransform() {
        return Transforms.mapList(Transforms.withRepo(AnalyticsContext.get().playlists));
    }

    @NonNull
    private fnp<List<ListItem>, String, List<ListItem>> makeSearchFilter() {
        return new fnp<List<ListItem>, String, List<ListItem>>() {
            @Override
            public List<ListItem> a(List<ListItem> listItems, String query) {
                // Keeps only rows accepted by a Transforms.Query built from the query string.
                return ListUtils.filter(listItems, new Transforms.Query(query, Transforms.query()));
            }
        };
    }

    // row flags handed to ItemFactory for every playlist
    private int itemFlags() {
        // Own profile in compact mode gives 0|1|4 = 5; another user, not compact, gives 8|1|0 = 9.
        return (isSelf ? 0 : 8) | 1 | (compact ? 4 : 0);
    }

    /**
     * Opens a deep link to a sub page of this profile, such as "top" or "history".
     */
    private void openProfileSection(String segment) {
        ProfileDeepLink deepLink = new ProfileDeepLink.Builder(userId)
                .setSubPage(segment)
                .build();
        UrlHandler.Factory.getHandler(screen)
                .setDeepLink(deepLink)
                .execute();
    }

    @Override
    public int getSpanCount() {
        return filter.currentIndex;
    }

    /**
     * Clears the adapter, enters search mode with an empty query and shows the search box; state 2
     * is the value setLoading and handleBack treat as search mode.
     */
    public final void resetSearch() {
        if (adapter != null) {
            adapter.reset();
        }
        searchState.active = true;
        searchState.query = "";
        pagination.show();
        if (adapter != null) {
            adapter.setState(2);
        }
    }

    @Override
    public final void onBack() {
        handleBack();
    }

    public PlaylistCallbacks createListener() {
        return new PlaylistCallbacks();
    }

    /**
     * Header row types open profile sub pages and return before the cast below; every other item
     * must carry a Playlist as its data.
     */
    public final void onItemAction(int itemType, Object entry, View view, int action) {
        ListItem listItem = (ListItem) entry;

        switch (itemType) {
            case ItemFactory.TYPE_PERSONAL_SONGS:
                openProfileSection("personal_song");
                return;
            case ItemFactory.TYPE_TOP:
                openProfileSection("top");
                return;
            case ItemFactory.TYPE_HISTORY:
                openProfileSection("history");
                return;
        }

        final Playlist playlist = (Playlist) listItem.getData();

        switch (action) {
            case ItemAction.MENU:
                menuHelper.show(playlist, view);
                break;
            case ItemAction.PLAY:
                // The adapter must implement AdapterActions, or the cast throws.
                AnalyticsContext.get().lifecycle.notifyPlayed(playlist);
                ((AdapterActions) adapter).markPlaying(playlist, null);
                break;
            case ItemAction.NONE:
                break;
            default:
                // Any action other than MENU, PLAY and NONE opens the playlist.
                openPlaylist(playlist);
        }
    }

    public void openPlaylist(Playlist playlist) {
        UrlHandler.Factory.getHandler(screen)
                .setDeepLink(new PlaylistDeepLink.PlaylistUrlBuilder(playlist.getId()).build())
                .execute();
    }

    @Override
    public final void dispatch(GuardedAction action) {
        OfflineDialogs.checkOnlineAndRun(screen, action);
    }

    @Override
    public final void onSearchTextChanged(CharSequence query) {
        // The raw text stays in searchState for saving and restoring; only the normalized form
        // reaches the stream filters.
        searchState.query = query.toString();
        searchQuery.a_(Strings2.normalize(searchState.query));
    }

    @Override
    public final void attachTo(SearchFragment fragment) {
        // Needs adapter to be set, since it goes into the bound config and buildAdapterOptions
        // reads it.
        SearchQuery searchQuery = buildAdapterOptions();
        fragment.bindState((ListenerOnlyConfig) new ListenerOnlyConfig(adapter, this, pagination)
                .setDecorator(searchQuery));
    }

    @Override
    protected final void setLoading(boolean loading) {
        // Writing false sends true to loadUserPlaylists and PlaylistRequest, and false to
        // fetchPlaylists.
        showAllFlag.a_(loading);
        pendingFlag.a_(loading);
        fetchingFlag.a_(loading);
        // Subscribes only while no active subscription exists, so repeated calls from onResume do
        // not stack subscribers.
        if (!Subscriptions.isActive(loadSubscription)) {
            loadSubscription = resultStream
                    .a(fnf.a())
                    .a(new fnt<LoadResult>() {
                        @Override
                        public void a(LoadResult result) {
                            DebugLog.trace();
                            stopRefreshing();
                            if (adapter == null) {
                                return;
                            }
                            adapter.sections.update(result.items);
                            adapter.sortHolder.set(result.uiState);
                            boolean modeChanged = false;
                            // Search mode wins over everything (state 2); otherwise an empty
                            // result gives 16 and a non-empty one 1. When setState returns false,
                            // the list is refreshed explicitly instead.
                            if (searchState.active) {
                                modeChanged = adapter.setState(2);
                            } else if (ListUtils.isEmpty(result.items)) {
                                modeChanged = adapter.setState(16);
                            } else {
                                modeChanged = adapter.setState(1);
                            }
                            if (!modeChanged) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new fnt<Throwable>() {
                        @Override
                        public void a(Throwable e) {
                            // Refreshing stops even when there is no adapter; with one, the error
                            // state 8 and an error item built from RequestError are shown.
                            stopRefreshing();
                            if (adapter == null) {
                                return;
                            }
                            adapter.setState(8);
                            adapter.setError(ErrorItems.create(screen, RequestError.from(e).error));
                        }
                    });
        }
    }

    @Override
    public boolean onItemLongClick(int itemType, ListItem entry, View view) {
        // Long press opens the menu only for playlist rows; returning false leaves other rows to
        // default handling.
        if (itemType == ItemFactory.TYPE_PLAYLIST) {
            menuHelper.show((Playlist) entry.getData(), view);
            return true;
        }
        return false;
    }

    public void showFilterDialog() {
        // Uses a fresh PlaylistMenuHelper to call createPlaylistFor with null and this screen.
        new PlaylistMenuHelper(super.screen.getApiProvider().getApi(),
                AnalyticsContext.get().playlists,
                AnalyticsContext.getAppContainer())
                .createPlaylistFor(null, super.screen);
    }

    public final void onFilterSelected(int type) {
        // If select returns false, nothing is published or logged.
        if (!filter.select(type, true)) {
            return;
        }
        filterSubject.a_(filter.currentOption);
        SelectableFilter.logSelection(filter.options, type, "favorite_playlists", true);
    }

    @Override
    public final void onStop() {
        Subscriptions.unsubscribe(loadSubscription);
        lifecycle.unregister(lifecycleObserver);
        Subscriptions.unsubscribe(profileSubscription);
        profileSubscription = null;
        // The normalized query is saved only while search mode is on, for restoreFilterInput in
        // onResume.
        if (searchState.active) {
            putFilterInput(Strings2.normalize(searchState.query));
        }
    }

    @Override
    public final void setupViews() {
        IndexedTrack monitor = new IndexedTrack();
        // The ContentLoader is made once and kept across setupViews calls, while the adapter is
        // rebuilt each time; missing user settings fall back to a new UserSettings.
        if (actionController == null) {
            actionController = new ContentLoader(new GenreRepository(), PlaylistFragment3.this,
                    screen.getApiProvider(), AppConfig.getUserSettings() == null ? new UserSettings() : AppConfig.getUserSettings(), screen.getApplicationContext());
        }
        adapter = new PlaylistAdapter(screen, getHost(), this, this, createListener(),
                monitor, isSelf, this, this, !isSelf, compact);
        // The dispatcher shares the same IndexedTrack monitor as the adapter.
        EventDispatcher dispatcher = EventDispatcher.create(getHost(), monitor, actionController);
        dispatcher.addListener(new ForwardingListener(adapter));
    }

    @Override
    public final void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        lifecycle.register(lifecycleObserver);
        // The old subscription is released before it is replaced, so updates are not delivered
        // twice.
        Subscriptions.unsubscribe(profileSubscription);
        profileSubscription = AppComponents.getSession(super.screen).contentRepository().updates("playlist")
                .a(fnf.a())
                .c(new fnt<ContentRepository.Update>() {
                    @Override
                    public void a(ContentRepository.Update event) {
                        ((AdapterActions) adapter).play(event, null);
                    }
                });
        // Subscribes to the results if needed, then restores any saved search input.
        setLoading(false);
        restoreFilterInput(pagination, searchState);
    }

    @Override
    public final boolean handleBack() {
        // Expects setupViews to have run, since adapter is read without a null check; back only
        // leaves search mode (state 2) and is otherwise not consumed.
        if (adapter.stateController.state == 2) {
            searchState.active = false;
            pagination.hide();
            adapter.setState(1);
            return true;
        }
        return false;
    }

    public final Pager<SelectableFilter<ListItem>> getFilterStream() {
        return filterPager;
    }

    @Override
    public final void onRelease() {
    }

    private SearchQuery buildAdapterOptions() {
        SearchQuery.Builder adapterOptionsBuilder = new SearchQuery.Builder();
        // Only the "AZ" sort gets a merging source over the adapter's sections; mode is 2 when the
        // adapter is in self mode, otherwise 1.
        if ("AZ".equals(filter.currentOption.key)) {
            int mode = adapter.selfMode ? 2 : 1;
            PlaylistAdapter.PlaylistsMerger filteredSource = new PlaylistAdapter.PlaylistsMerger(adapter, adapter.sections,
                    ListItem.class, mode, new PostProcessors.BeforeClassificationPostProcessOptions());
            adapterOptionsBuilder.source = filteredSource;
        }
        // Own profile gets flags 2, others 0.
        adapterOptionsBuilder.flags = isSelf ? 2 : 0;
        return adapterOptionsBuilder.build();
    }

    /**
     * Pairs the sorted sections with the top-list SortOrder; setLoading puts items into
     * adapter.sections and uiState into sortHolder.
     */
    final static class LoadResult {
        @NonNull
        final List<Section<ListItem>> items;
        @NonNull
        final SortOrder uiState;

        public LoadResult(@NonNull List<Section<ListItem>> items, @NonNull SortOrder uiState) {
            this.items = items;
            this.uiState = uiState;
        }
    }

    /**
     * Handles only playlists and URLs, through the ContentLoader; every other content type is
     * ignored. It relies on setupViews having created actionController before createListener is
     * called.
     */
    public class PlaylistCallbacks extends ContentActionDispatcher {

        public PlaylistCallbacks() {
            super(new ActionStore.ForPath(playlistsPath));
        }

        @Override
        public void handlePlaylist(@NonNull Playlist playlist, boolean shuffle) {
            // Plays or opens with the default scope and this screen's playlists path.
            actionController.playOrOpenPlaylist(playlist, shuffle, PlayScope.DEFAULT, playlistsPath, false);
        }

        @Override
        public final void handleUrl(@NonNull String query) {
            actionController.openUrl(query);
        }

        @Override
        public final void handleGenre(@NonNull Genre genre) {

        }

        @Override
        public final void handleAlbum(@NonNull ArtistModel album, boolean play) {

        }

        @Override
        public final void handleTrack(@NonNull Track song) {

        }

        @Override
        public final void handleProfile(@NonNull Artwork profile, boolean request) {

        }

        @Override
        public final void handleEpisode(@NonNull Episode episode, boolean fav) {

        }

        @Override
        public final void handleRadio(@NonNull AlbumModel album2, boolean play) {

        }

        @Override
        public final void handleUser(@NonNull Label radio, boolean play) {

        }
    }
}
