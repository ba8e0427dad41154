/*
 * Shows an artist's albums as sorted sections with a text filter, built from chained reactive
 * streams. Values pushed into loadFlag become repository album loads, and values pushed into
 * sortFlag become empty lists. Both lists pass the id filter from createAlbumFilter and are then
 * filtered by the normalized query before a three-way combiner sorts the first into sections.
 * loadData pushes the force flag into both triggers and subscribes once, sending results to
 * ListSuccessHandler and errors to ListErrorHandler. onCreate must run before onStart, which uses
 * listAdapter. onStart also watches album download events and restores a saved query, and onStop
 * drops both subscriptions and saves an open query into the intent.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class AlbumListScreen extends BaseRefreshScreen implements AlbumClickListener, AlbumMenuListener, SwipeRefreshLayout.OnRefreshListener, SearchBoxListener {
    /**
     * Ids from the constructor's varargs; createAlbumFilter wraps them in an IdFilter that both
     * album lists pass through.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    @NonNull
    private final ArtistModel source;
    @NonNull private final Listener<AlbumModel> itemBinder;
    @NonNull private final AlbumObserver actionHandler = new AlbumActionHandler();
    @NonNull private final ArtistRepository repository;
    @NonNull private final AlbumActions actions;
    private final Pager<SelectableFilter<AlbumModel>> adapterHolder;
    AlbumAdapter listAdapter;
    /**
     * The same AtomicReference is handed to the TrackSorter in the constructor. The combiner
     * stores the second, query-filtered list here, so the sorter can read the latest one.
     */
    private final AtomicReference<List<AlbumModel>> pendingItems = new AtomicReference<>(new ArrayList());
    /**
     * Holds whether the search box is open and its raw text. ListSuccessHandler reads active to
     * choose the adapter state, and onStop saves the query from it.
     */
    final FilterState filterInput = new FilterState();
    private final SearchBoxController header;
    private final TrackSorter<AlbumModel> filterController;
    private fni subscription;
    private final fms<List<Section<AlbumModel>>> sourceObservable;
    /**
     * Query input for both list branches, built from an empty string. onQueryChanged feeds it the
     * normalized text.
     */
    private final fvd<String> queryInput = fvd.f("");
    private final fvd<SelectableFilter<AlbumModel>> sortSubject;
    /**
     * loadFlag is built from false and sortFlag from no value. loadData feeds both with the same
     * force flag.
     */
    private final fvd<Boolean> loadFlag;
    private final fvd<Boolean> sortFlag;
    /**
     * Subscription to album download events. onStart replaces it each time and onStop drops it.
     */
    @Nullable private fni albumSubscription;

    /**
     * Registered with actions from onStart to onStop. Playing or queueing an album only redraws
     * that album's row, with no update flag.
     */
    final class AlbumActionHandler extends AlbumObserverAdapter {
        public final void playAlbum(AlbumModel album) {
            ((ItemRefreshAdapter) listAdapter).refreshItem(album, null);
        }

        public final void queueAlbum(AlbumModel album) {
            ((ItemRefreshAdapter) listAdapter).refreshItem(album, null);
        }
    }

    public final void openAlbum(@NonNull AlbumModel item) {
        // the factory is a static entry point reached through a typed null reference
        ((UrlHandler.Factory) null).from(activity).withLink(new AlbumDeepLink.Builder(item.getId()).build()).launch();
    }

    /**
     * A long press shows the same menu as a click and returns true, so the press is consumed.
     */
    public final boolean onAlbumLongClick(@NonNull View visualView, @NonNull AlbumModel item) {
        itemBinder.show(item, visualView);
        return true;
    }

    public final void onQueryChanged(CharSequence s) {
        // The raw text is kept for saving in onStop, while only the normalized form reaches the
        // filtering branches.
        filterInput.query = s.toString();
        queryInput.a_(Strings2.normalize(filterInput.query));
    }

    public final void configure(SearchFragment presenter) {
        presenter.bindState(new ListenerOnlyConfig(listAdapter, this, header));
    }

    public final void onAlbumClick(@NonNull View visualView, @NonNull AlbumModel item) {
        itemBinder.show(item, visualView);
    }

    public final void onAlbumMenu(@NonNull AlbumModel album) {
        actions.perform(album);
    }

    public final void onAlbumRemoved(@NonNull AlbumModel album) {
    }

    /**
     * When select returns false for the position, nothing is pushed to sortSubject and no
     * selection is logged.
     */
    public final void onSortChanged(int position) {
        if (!filterController.select(position, true)) {
            return;
        }
        // Pushing the newly chosen option makes the combiner produce sections again.
        sortSubject.a_(filterController.currentOption);
        SelectableFilter.logSelection(filterController.options, position, "discography_click", false);
    }

    /**
     * Builds the sort options and the whole list pipeline once. Nothing loads until loadData
     * pushes a flag.
     */
    public AlbumListScreen(@NonNull ToolbarHost activity, @NonNull ArtistModel source, Integer... selectedIds) {
        super(activity);
        this.selectedIds.addAll(Arrays.asList(selectedIds));
        this.source = source;
        this.itemBinder = new Listener<>(new AlbumMenuHelper(activity, true, true));
        this.repository = AnalyticsContext.getInstance().repository;
        this.actions = AnalyticsContext.getInstance().actions;
        AtomicReference pendingItems = this.pendingItems;
        AlbumGrouper comparator = new AlbumGrouper();
        List list = new ArrayList();
        // The option order fixes the indices passed to onSortChanged: 0 is by type, 1 is title A–Z
        // and 2 is release date. Only the first option passes the trailing true.
        list.add(new SelectableFilter(Strings.get("filter.common.byType"), Strings.get("filter.common.byType"), "type", ((Sorter) new TypeSorter()), true));
        list.add(new SelectableFilter(Strings.get("filter.common.byAZOnAlbum"), Strings.get("filter.common.byAZOnAlbum.uppercase"), "AZ", ((Sorter) new TitleSorter())));
        list.add(new SelectableFilter(Strings.get("filter.albums.byReleaseDate"), Strings.get("filter.albums.byReleaseDate.uppercase"), "release_date", ((Sorter) new DateSorter(new ReleaseDateKey()))));
        // The controller gets its key, the preference store, pendingItems and an AlbumGrouper.
        // getSelectedIndex and the sort subject both read their state from it.
        this.filterController = new TrackSorter<>("alblist.filter", list, PreferenceStore2.getInstance(activity), pendingItems, comparator);
        this.adapterHolder = new Pager<>(this.filterController.options);
        this.header = new SearchBoxController();
        this.header.forceClearButton();
        this.sortSubject = fvd.f(this.filterController.currentOption);
        this.loadFlag = fvd.f(Boolean.valueOf(false));
        this.sortFlag = fvd.b();
        fms albumsStream = this.loadFlag.a(new fnu() {
            @Override
            public final Object a(Object obj) {
                Boolean forceUpdate = (Boolean) obj;
                // Each value pushed to loadFlag becomes a loadAlbums call for this artist with 200
                // and the flag as its force argument. For example, a pull-to-refresh that calls
                // loadData(true) asks for a forced reload.
                return AlbumListScreen.this.repository.loadAlbums(AlbumListScreen.this.source.getId(), 200, forceUpdate.booleanValue());
            }
        }, Integer.MAX_VALUE).d(createAlbumFilter());
        fms emptyStream = this.sortFlag.a(new fnu() {
            @Override
            public final Object a(Object obj) {
                // Every sortFlag value yields a new empty list, whatever the flag. This branch
                // supplies the combiner's second list.
                return fms.b(new ArrayList());
            }
        }, Integer.MAX_VALUE).d(createAlbumFilter()).a(fms.b(new ArrayList())).e(new ArrayList());
        this.sourceObservable = fms.a(fms.a(albumsStream, this.queryInput, new fnp() {
            @Override
            public final Object a(Object obj, Object obj2) {
                // Keeps only the albums that match the current query, so a new query re-filters
                // the last loaded list.
                return CollectionUtils.filter((List) obj, ListFilters.byQuery((String) obj2));
            }
        }), fms.a(emptyStream, this.queryInput, new fnp() {
            @Override
            public final Object a(Object obj, Object obj2) {
                return CollectionUtils.filter((List) obj, ListFilters.byQuery((String) obj2));
            }
        }), this.sortSubject, new fnv() {
            @Override
            public final Object a(Object obj, Object obj2, Object obj3) {
                // Only the first, loaded list becomes sections. The second is just stored in
                // pendingItems, and the sort value is not read here, because sortSections works
                // from filterController's own state.
                List fullList = (List) obj;
                pendingItems.set((List) obj2);
                return filterController.sortSections(fullList);
            }
        });
    }

    private fnu<List<AlbumModel>, List<AlbumModel>> createAlbumFilter() {
        return ListFilters.asMapping(new ListFilters.IdFilter(selectedIds));
    }

    public final int getSelectedIndex() {
        return this.filterController.currentIndex;
    }

    public final void openSearch() {
        this.header.show();
        this.filterInput.active = true;
        this.filterInput.query = "";
        if (this.listAdapter != null) {
            this.listAdapter.setState(2);
        }
    }

    public final void closeSearch() {
        handleBack();
    }

    public final void onSearchReady() {
    }

    public final boolean onAlbumLongClick(@NonNull View itemView, @NonNull AlbumModel albumId, int position) {
        return false;
    }

    public final void loadData(boolean forceReload) {
        this.loadFlag.a_(forceReload);
        this.sortFlag.a_(forceReload);
        // The subscription is made only when none is active, so later loadData calls just push new
        // flags into the running pipeline.
        if (!Subscriptions.isActive(this.subscription)) {
            this.subscription = this.sourceObservable.a(fnf.a()).a(new ListSuccessHandler(this), new ListErrorHandler(this));
        }
    }

    public final void onStop() {
        // Clearing the header listener first stops query callbacks while the subscriptions are
        // torn down.
        this.header.listener = null;
        this.actions.removeObserver(this.actionHandler);
        Subscriptions.unsubscribe(this.subscription);
        Subscriptions.unsubscribe(this.albumSubscription);
        // Saving the open query in the intent lets restoreFilterInput reopen the search box with
        // it on the next onStart.
        if (this.filterInput.active) {
            putFilterInput(Strings2.normalize(this.filterInput.query));
        }
    }

    public final void onCreate() {
        // onStart dereferences listAdapter without a null check, so this must run before it.
        this.listAdapter = new AlbumAdapter(this, this, this);
    }

    public final void onStart() {
        this.listAdapter.notifyDataSetChanged();
        this.actions.addObserver(this.actionHandler);
        // The previous download subscription is dropped first, so repeated onStart calls never
        // leave two subscriptions updating rows.
        Subscriptions.unsubscribe(this.albumSubscription);
        // Each download event for "album" is mapped to an AlbumModel through its content, and that
        // album's row is refreshed with the SYNC flag.
        this.albumSubscription = Injector.from(activity).downloads.events().observe(null, "album").d(new fnu() {
            @Override
            public final Object a(Object object) {
                HypermediaObject hypermediaObject = (HypermediaObject) object;
                return AlbumMapper.from(hypermediaObject.getContent());
            }
        }).b(fmk.c()).a(fnf.a()).c(new fnt() {
            @Override
            public final void a(Object obj) {
                AlbumModel albumModel = (AlbumModel) obj;
                listAdapter.refreshItem(albumModel, UpdateFlags.SYNC);
                if (albumModel.getSyncStatus() == SyncStatus.SYNCED) {
                    listAdapter.refreshItem(albumModel, UpdateFlags.SYNC);
                }
            }
        });
        // The listener is set before loading, and the saved query is restored after loadData,
        // which may set filterInput.active while the result is still pending.
        this.header.listener = this;
        loadData(false);
        restoreFilterInput(this.header, this.filterInput);
    }

    public final boolean handleBack() {
        // Returns false when the adapter is not created or the search box is closed, so the caller
        // handles back itself.
        if (this.listAdapter == null || !this.filterInput.active) {
            return false;
        }
        this.header.hide();
        this.filterInput.active = false;
        // State 1 is the plain list shown after search closes; openSearch and ListSuccessHandler
        // use state 2 while search is open.
        this.listAdapter.setState(1);
        return true;
    }

    public final Pager getAdapterHolder() {
        return this.adapterHolder;
    }
}
