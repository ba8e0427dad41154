/*
 * Shows a profile's saved albums with search, four sort options and a carousel of recent albums,
 * all wired into one stream that the constructor builds. Two Boolean sources, refreshing and
 * loadingFlag, drive requests to AlbumsRepository and ProfileRepository. Each resulting list is
 * filtered against queryText. A combining function sorts the AlbumsRepository list with
 * albumSorter and stores the ProfileRepository list in dummy for the sorts to read. The stream is
 * then paired with a carousel into an AlbumsResult. loadContent subscribes once, sending results
 * to handleResult and failures to handleLoadError, and both do nothing until setupViews has
 * created the adapter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.deezer.navigation.deeplink.DeepLinkException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AlbumsFragmentPresenter extends BaseRefreshScreen
        implements FilterAware, SearchListener, PageListener, SwipeRefreshLayout.OnRefreshListener, FilterListener,
        ContentLoader.ActionDispatcher {

    @NonNull
    private final Profile profile;
    @NonNull
    private final Listener<AlbumModel> listener;
    /**
     * True when the profile id equals AppConfig.getUserId(). It picks the "me" path segment,
     * empties the carousel for other profiles, sets the search query flags and configures the
     * adapter.
     */
    private final boolean isSelf;
    @NonNull
    private final AlbumsRepository albumsRepository;
    @NonNull
    private final ProfileRepository profileRepository;
    @NonNull
    private final AlbumEventListener albumEvents;
    @Nullable
    AlbumsAdapter adapter;
    /**
     * Built over albumSorter.options, so page positions follow the same order as the sort indices
     * that selectSort and getSortIndex use.
     */
    private Pager<SelectableFilter<AlbumModel>> pager;
    /**
     * The one AtomicReference shared with TopSort and albumSorter. The combining function in the
     * constructor overwrites it with the filtered ProfileRepository list just before each sort.
     */
    private final AtomicReference<List<AlbumModel>> dummy;
    final FilterState filterState;
    private final SearchBoxController pagination;
    private final TrackSorter<AlbumModel> albumSorter;
    /**
     * For example "/profile/me/albums" for the signed-in user, or "/profile/42/albums" for profile
     * id 42. It keys the ActionStore, feeds the CarouselMapper and tags playback in handleRadio.
     */
    @NonNull
    private final String sourceKey;
    /**
     * Content update subscription created in onResume and disposed and cleared in onStop.
     */
    private fni subscription;
    private final fms<AlbumsResult> resultSubject;
    private final fvd<String> queryText;
    private final fvd<SelectableFilter<AlbumModel>> filterSubject;
    private final fvd<Boolean> refreshing;
    private final fvd<Boolean> loadingFlag;
    /**
     * Subscription to resultSubject. loadContent subscribes again only when Subscriptions.isActive
     * reports it inactive.
     */
    private fni loadSubscription;
    ContentLoader contentLoader;
    /**
     * Hands carousel and adapter URLs to the deep link handler for the host activity. A
     * DeepLinkException is caught and logged, so a bad link leaves the screen unchanged.
     */
    private final UrlListener urlListener = new UrlListener() {
        public final void onUrl(@NonNull String s) {
            try {
                // Static factory call made through a typed null reference.
                UrlHandler.Factory.getHandler(AlbumsFragmentPresenter.this.activity).handleUrl(s).execute();
                return;
            }
            catch (DeepLinkException deeplinkexception) {
                getClass().getSimpleName();
                Log2.logError();
                return;
            }
        }
    };

    /**
     * Only wires sources and sorters. No request runs until loadContent subscribes to
     * resultSubject.
     */
    public AlbumsFragmentPresenter(@NonNull ToolbarHost toolbarHost, @NonNull Profile profile) {
        super(toolbarHost);
        albumsRepository = AnalyticsContext.get().albumsRepository;
        profileRepository = AnalyticsContext.get().profileRepository;
        albumEvents = new AlbumEventListener();
        dummy = new AtomicReference<>(new ArrayList<AlbumModel>());
        filterState = new FilterState();
        queryText = fvd.f("");
        this.profile = profile;
        boolean flag;
        if (TextUtils.equals(AppConfig.getUserId(), profile.getId())) {
            flag = true;
        } else {
            flag = false;
        }
        isSelf = flag;
        String s;
        if (isSelf) {
            s = "me";
        } else {
            s = this.profile.getId();
        }
        // The profile id is used only when the profile is not the signed-in user, so the user's
        // own screen shares one key regardless of id.
        sourceKey = Strings2.format("/profile/%s/albums", new Object[] {
                s
        });
        listener = new Listener<>(new AlbumMenuHelper(toolbarHost, isSelf, true));
        AtomicReference<List<AlbumModel>> atomicReference = dummy;
        PlayCountStore playCounts = new PlayCountStore();
        TopSort topSort = new TopSort(atomicReference, playCounts);
        // The options are artist A–Z, album A–Z, top and recently added, in that order.
        // buildSearchQuery switches on the keys "artistsAZ" and "AZ", so renaming them drops the
        // section sorter.
        ArrayList arraylist = new ArrayList();
        arraylist.add(new SelectableFilter(Strings.get("filter.common.byAZOnArtist"), Strings.get("filter.common.byAZOnArtist" +
                ".uppercase"), "artistsAZ", (SortStrategy) new ArtistNameSort()));
        arraylist.add(new SelectableFilter(Strings.get("filter.common.byAZOnAlbum"), Strings.get("filter.common.byAZOnAlbum" +
                ".uppercase"), "AZ", (SortStrategy) new AlbumTitleSort()));
        arraylist.add(new SelectableFilter(Strings.get("filter.albums.byTop"), Strings.get("filter.albums.byTop.uppercase"), "top",
                (SortStrategy) topSort));
        arraylist.add(new SelectableFilter(Strings.get("title.filter.album.recentlyAdded"), Strings.get("title.filter.album" +
                ".recentlyAdded.uppercase"), "recently_added", (SortStrategy) new ComparatorSort(new RecentlyAddedComparator())));
        // Receives the "alblist.filter" key, the preference store, the dummy reference and
        // playCounts. The last two are also held by TopSort, so the "top" option and the sorter
        // see the same data.
        albumSorter = new TrackSorter("alblist.filter", arraylist, PreferenceStore2.getInstance(toolbarHost), atomicReference, playCounts);
        pager = new Pager<>(albumSorter.options);
        pagination = new SearchBoxController();
        pagination.init();
        // Starts from albumSorter.currentOption, so the first combination sorts by whichever
        // option the sorter holds at construction.
        filterSubject = fvd.f(albumSorter.currentOption);
        refreshing = fvd.f(Boolean.valueOf(false));
        loadingFlag = fvd.b();
        // The Boolean reaching this mapping function is passed with the profile id as the second
        // argument of AlbumsRepository.createRequest. The loaded data is then mapped through an
        // AlbumMapperFactory mapper into AlbumModel items.
        fms albumRepositoryAlbums = refreshing.f(
                new fnu<Boolean, fms<List<AlbumModel>>>() {
                    @Override
                    public final fms<List<AlbumModel>> a(Boolean param) {
                        AlbumsRepository repository = AlbumsFragmentPresenter.this.albumsRepository;
                        String id = AlbumsFragmentPresenter.this.profile.getId();
                        boolean booleanValue = param;
                        return ((BaseRepository) (Object) repository).dataSource.loader.load(repository.createRequest(id, booleanValue))
                                .d(Schedulers2.of((Mapper) new AlbumMapperFactory().create()));
                    }
                }
        ).h();

        // Same request shape against ProfileRepository, driven by loadingFlag. Because loadContent
        // feeds both flags the same value, one call asks both repositories with the same refresh
        // flag.
        fms profileRepositoryAlbums = loadingFlag
                .f(new fnu<Boolean, fms<List<AlbumModel>>>() {
                    @Override
                    public final fms<List<AlbumModel>> a(Boolean param) {
                        ProfileRepository repository = AlbumsFragmentPresenter.this.profileRepository;
                        String id = AlbumsFragmentPresenter.this.profile.getId();
                        boolean booleanValue = param;
                        return ((BaseRepository) (Object) repository).dataSource.loader.load(repository.createRequest(id, booleanValue))
                                .d(Schedulers2.of((Mapper) new AlbumMapperFactory().create()));
                    }
                })
                .a(fms.b(new ArrayList()))
                .e(new ArrayList());

        resultSubject = fms.a(
                fms.a(
                        fms.a(albumRepositoryAlbums, queryText, new fnp() {
                            @Override
                            public final Object a(Object o, Object o1) {
                                // Each query change re-filters the latest list with
                                // SearchPredicates.forAlbums, so queryText only narrows results
                                // and never triggers a request.
                                return ListUtils.filter((List) o, SearchPredicates.forAlbums((String) o1));
                            }
                        }),
                        fms.a(profileRepositoryAlbums, queryText, new fnp() {
                            @Override
                            public final Object a(Object o, Object o1) {
                                return ListUtils.filter((List) o, SearchPredicates.forAlbums((String) o1));
                            }
                        }),
                        filterSubject.d().b(new fnt<SelectableFilter<AlbumModel>>() {
                            @Override
                            public final void a(SelectableFilter<AlbumModel> selectableFilter) {
                                AlbumsFragmentPresenter.applySearch(AlbumsFragmentPresenter.this,
                                        (SearchFragment) AlbumsFragmentPresenter.this.getHost());
                            }
                        }),
                        new fnv() {
                            @Override
                            public final Object a(Object o, Object o1, Object o2) {
                                // Receives the filtered AlbumsRepository list first and the
                                // filtered ProfileRepository list second.
                                List filtered = (List) o;
                                List base = (List) o1;
                                // Must happen before sorting, because sorts reading the shared
                                // reference, such as TopSort, need the list that arrived with this
                                // combination.
                                AlbumsFragmentPresenter.this.dummy.set(base);
                                return AlbumsFragmentPresenter.this.albumSorter.sort(filtered);
                            }
                        }),
                        albumRepositoryAlbums.d().d(new fnu<List<AlbumModel>, List<AlbumModel>>() {
                            @Override
                            public final List<AlbumModel> a(List<AlbumModel> list) {
                                if (!AlbumsFragmentPresenter.this.isSelf) {
                                    return new ArrayList<>(0);
                                }
                                // Copies before sorting so the list shared with the main result is
                                // not reordered. With 25 albums the subList keeps 10; with 4 it
                                // keeps all 4.
                                List<AlbumModel> listsort = new ArrayList<>(list);
                                Collections.sort(listsort, new RecentlyAddedComparator());
                                return listsort.subList(0, Math.min(10, listsort.size()));
                            }
                        }).d(Schedulers2.of((Mapper) new CarouselMapper(sourceKey))),
                        new fnp() {
                            @Override
                            public final Object a(Object o, Object o1) {
                                return new AlbumsResult((List) o, (AlbumCarousel) o1);
                            }
                        }
                );
    }

    public final void openAlbum(@NonNull AlbumModel album) {
        // Opens the album through an AlbumDeepLink built from its id, using the same handler
        // factory as urlListener.
        UrlHandler.Factory.getHandler(activity).setDeepLink(new AlbumDeepLink.Builder(album.getId()).build()).execute();
    }

    public final void saveAlbum(@NonNull AlbumModel album) {
        profileRepository.save(album);
    }

    public final void onAlbumSelected(@NonNull AlbumModel album) {
    }

    @Override
    public final void dispatch(GuardedAction action) {
        // Runs the action through OfflineDialogs.checkOnlineAndRun with the host activity.
        OfflineDialogs.checkOnlineAndRun(activity, action);
    }

    public final boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
        // Same handling as a plain click. Returning true marks the long press as consumed.
        listener.handle(album, view);
        return true;
    }

    public final void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
        listener.handle(album, view);
    }

    @Override
    public final int getSortIndex() {
        return albumSorter.currentIndex;
    }

    /**
     * Does nothing when albumSorter.select rejects the index. Otherwise it passes the new option
     * to filterSubject, the filter input of resultSubject, then logs the choice under
     * "favorite_albums" with isSelf.
     */
    public final void selectSort(int i) {
        if (!albumSorter.select(i, true)) {
            return;
        }
        filterSubject.a_(albumSorter.currentOption);
        SelectableFilter.logSelection(albumSorter.options, i, "favorite_albums", isSelf);
    }

    @Override
    public final void setupViews() {
        IndexedTrack tracker = new IndexedTrack();
        // Created once and kept across later setupViews calls. Missing user settings fall back to
        // a new UserSettings.
        if (contentLoader == null) {
            contentLoader = new ContentLoader(new GenreRepository(), this, activity.getApiProvider(),
                    AppConfig.getUserSettings() == null ? new UserSettings() : AppConfig.getUserSettings(), activity.getApplicationContext());
        }
        ActionStore.ForPath store = new ActionStore.ForPath(sourceKey);
        boolean flag;
        // The inverse of isSelf, passed to the adapter alongside isSelf.
        if (!isSelf) {
            flag = true;
        } else {
            flag = false;
        }
        adapter = new AlbumsAdapter(activity, presenter, new AlbumActionHandler(store), tracker, this, this, this, urlListener, flag, isSelf);
        // Events from the tracker and contentLoader reach the adapter through a
        // ForwardingListener.
        EventDispatcher.create(getHost(), tracker, contentLoader).addListener(new ForwardingListener(adapter));
    }

    @Override
    public final void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        profileRepository.addListener(albumEvents);
        // Disposes the previous update subscription first, so repeated resumes keep one
        // subscription. Each "album" update is played through the adapter.
        Subscriptions.dispose(subscription);
        subscription = AppComponents.getSession(activity).contentRepository().updates("album").a(fnf.a()).c(new fnt<ContentRepository.Update>() {
            @Override
            public final void a(ContentRepository.Update item) {
                ((AdapterActions) AlbumsFragmentPresenter.this.adapter).play(item, null);
            }
        });
        // Set before loadContent and restoreFilterInput, so the controller reports to this
        // presenter once input is restored.
        pagination.listener = this;
        loadContent(false);
        restoreFilterInput(pagination, filterState);
    }

    public final void onVoiceSearch() {
    }

    @Override
    public final boolean handleBack() {
        boolean flag = false;
        // Back is consumed only while filtering is active and an adapter exists. The box is then
        // hidden and queryText is reset so the list is no longer narrowed.
        if (filterState.active && adapter != null) {
            pagination.hide();
            filterState.active = false;
            queryText.a_("");
            flag = true;
        }
        return flag;
    }

    /**
     * Only "AZ" and "artistsAZ" get a section sorter built over adapter.albumList, so the adapter
     * must exist for them. "top" and "recently_added" leave builder.sorter unset. flags is 2 for
     * the user's own profile and 0 otherwise.
     */
    private SearchQuery buildSearchQuery() {
        int i = 0;
        SearchQuery.Builder builder = new SearchQuery.Builder();
        switch (albumSorter.currentOption.key) {
            case "AZ": {
                AlbumsAdapter albumsAdapter = this.adapter;
                builder.sorter = new AlbumsAdapter.AZSorter(albumsAdapter, albumsAdapter.albumList, new SectionIndexers.AlbumSortKeys());
                break;
            }
            case "artistsAZ": {
                AlbumsAdapter albumsAdapter = this.adapter;
                builder.sorter = new AlbumsAdapter.ArtistsAZSorter(albumsAdapter, albumsAdapter.albumList, new SectionIndexers.ArtistSortKeys());
                break;
            }
            default:
                break;
        }
        if (isSelf) {
            i = 2;
        }
        builder.flags = i;
        return builder.build();
    }

    @Override
    public final void onBack() {
        handleBack();
    }

    /**
     * Opens filtering: resets the adapter, shows the box, marks the state active, resets queryText
     * and sets adapter state 2. handleResult keeps state 2 while filtering.
     */
    public final void clearFilter() {
        if (adapter != null) {
            adapter.reset();
        }
        pagination.show();
        filterState.active = true;
        queryText.a_("");
        if (adapter != null) {
            adapter.setState(2);
        }
    }

    @Override
    public final void onSearchTextChanged(CharSequence charSequence) {
        // The raw text stays in filterState for onStop to save, while the stream receives the
        // normalized form.
        filterState.query = charSequence.toString();
        queryText.a_(Strings2.normalize(filterState.query));
    }

    public final Pager getPager() {
        return pager;
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        assert adapter != null;
        // Hands the adapter, this presenter and the search box to the fragment, decorated with the
        // query for the current sort key.
        searchFragment.bindState((ListenerOnlyConfig) new ListenerOnlyConfig(adapter, this, pagination).setDecorator(buildSearchQuery()));
    }

    /**
     * Nothing happens before setupViews creates the adapter. Otherwise the refresh indicator
     * stops, an error item built from the RequestError is shown and the adapter switches to state
     * 8.
     */
    static void handleLoadError(AlbumsFragmentPresenter presenter, RequestError error) {
        AlbumsAdapter albumsadapter = presenter.adapter;
        if (albumsadapter != null) {
            presenter.stopRefreshing();
            albumsadapter.setError(ErrorItems.create(presenter.activity, error.error));
            albumsadapter.setState(8);
        }
    }

    /**
     * Updates the album list and carousel, then chooses state 2 while filtering, 16 for an empty
     * album list and 1 otherwise. For example, an unfiltered result of zero albums gives 16. When
     * setState returns false, notifyDataSetChanged is called directly so the new lists still
     * redraw.
     */
    static void handleResult(AlbumsFragmentPresenter presenter, AlbumsResult result) {
        AlbumsAdapter albumsadapter = presenter.adapter;
        if (albumsadapter != null) {
            presenter.stopRefreshing();

            AlbumsAdapter current = presenter.adapter;
            List albums = result.albums;
            AlbumCarousel carousel = result.carousel;
            current.albumList.update(albums);
            current.carousel.update(carousel);

            boolean flag;
            if (presenter.filterState.active) {
                flag = albumsadapter.setState(2);
            } else
            if (ListUtils.isEmpty(result.albums)) {
                flag = albumsadapter.setState(16);
            } else {
                flag = albumsadapter.setState(1);
            }
            if (!flag) {
                albumsadapter.notifyDataSetChanged();
            }
        }
    }

    static void applySearch(AlbumsFragmentPresenter presenter, SearchFragment searchfragment) {
        searchfragment.applyQuery(presenter.buildSearchQuery());
    }

    @Override
    protected final void loadContent(boolean flag) {
        refreshing.a_(flag);
        loadingFlag.a_(flag);
        if (!Subscriptions.isActive(loadSubscription)) {
            loadSubscription = resultSubject.a(fnf.a()).a(
                    new ResultCallback(), new ErrorCallback()
            );
        }
    }

    @Override
    public final void onStop() {
        // The normalized query is saved only while filtering is active, for restoreFilterInput on
        // the next resume.
        if (filterState.active) {
            putFilterInput(Strings2.normalize(filterState.query));
        }
        profileRepository.removeListener(albumEvents);
        Subscriptions.dispose(subscription);
        subscription = null;
        if (loadSubscription != null) {
            loadSubscription.a();
        }
    }

    /**
     * Pairs the sorted, filtered album list with the carousel, which is empty for other users'
     * profiles.
     */
    static final class AlbumsResult {
        @NonNull
        final List<AlbumModel> albums;
        @NonNull
        final AlbumCarousel carousel;

        public AlbumsResult(@NonNull List<AlbumModel> list, @NonNull AlbumCarousel albumCarousel) {
            albums = list;
            carousel = albumCarousel;
        }
    }

    /**
     * Registered with ProfileRepository only between onResume and onStop. Each add or remove feeds
     * false to refreshing, the source behind the AlbumsRepository request.
     */
    final class AlbumEventListener extends Listener2 {
        private AlbumEventListener() {
        }

        @Override
        public final void onAdded(AlbumModel albummodel) {
            refreshing.a_(false);
        }

        @Override
        public final void onRemoved(AlbumModel albummodel) {
            refreshing.a_(false);
        }
    }

    /**
     * Only handleRadio and handleUrl act; the other handlers ignore their input. Both use
     * contentLoader, which setupViews must have created first.
     */
    final class AlbumActionHandler extends ContentActionDispatcher {
        AlbumActionHandler(@NonNull ActionStore store) {
            super(store);
        }

        @Override
        public final void handleGenre(@NonNull Genre genre) {
        }

        @Override
        public final void handleAlbum(@NonNull ArtistModel artistModel, boolean flag) {
        }

        @Override
        public final void handleTrack(@NonNull Track track) {
        }

        @Override
        public final void handleProfile(@NonNull Artwork profileModel, boolean flag) {
        }

        @Override
        public final void handlePlaylist(@NonNull Playlist playlist, boolean flag) {
        }

        @Override
        public final void handleRadio(@NonNull AlbumModel albummodel, boolean flag) {
            // Plays or opens the album with ALBUM scope, tagged with this screen's sourceKey.
            contentLoader.playOrOpenAlbum(albummodel, flag, PlayScope.ALBUM, sourceKey);
        }

        @Override
        public final void handleEpisode(@NonNull Episode episode, boolean flag) {
        }

        @Override
        public final void handleUser(@NonNull Label label, boolean flag) {
        }

        @Override
        public final void handleUrl(@NonNull String s) {
            contentLoader.openUrl(s);
        }
    }

    /**
     * Subscriber for resultSubject that forwards each result to handleResult.
     */
    final class ResultCallback implements fnt<AlbumsResult> {
        @Override
        public final void a(AlbumsResult data) {
            AlbumsFragmentPresenter.handleResult(AlbumsFragmentPresenter.this, data);
        }
    }

    /**
     * Converts a stream failure with RequestError.from before passing it to handleLoadError.
     */
    final class ErrorCallback implements fnt<Throwable> {
        @Override
        public final void a(Throwable throwable) {
            AlbumsFragmentPresenter.handleLoadError(AlbumsFragmentPresenter.this, RequestError.from(throwable));
        }
    }
}
