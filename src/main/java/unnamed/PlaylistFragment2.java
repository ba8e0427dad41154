/*
 * Shows an artist's playlists as a paged list driven by two event subjects. loadContent emits on
 * loadingSubject. For each emission, the chain built in onStart starts a new request stream,
 * switching away from the old one. That stream begins with a request at offset 0, continues with
 * whatever pageRequestSubject emits, filters requests through PageComparer and loads each one
 * through PageLoader. Results reach ResultObserver on the main thread. setupViews must create the
 * adapter before onStart, onPause or onResume, because each of them reads adapter.items.
 */
package unnamed;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

public final class PlaylistFragment2
        extends BaseRefreshScreen
        implements ImageAction,
        PagingCallbacks, SwipeRefreshLayout.OnRefreshListener, Resumable {

    /**
     * Each emitted value is the refresh flag for a fresh request chain.
     */
    private final EventSubject<Boolean> loadingSubject;
    /**
     * Carries follow-up requests, whose offsets are the adapter's current item count.
     */
    private final EventSubject<PageRequest> pageRequestSubject;
    @NonNull
    private final Listener<Playlist> clickHandler;
    /**
     * Package-private so PageLoader can load this artist's playlists.
     */
    @NonNull
    final LibraryRepository playlistRepository;
    @NonNull
    private final Api2 playlistAdder;
    @NonNull
    final ArtistModel artist;
    private Subscription subscription;
    /**
     * Package-private because ResultObserver and ErrorObserver replace its items and state.
     */
    PageListAdapter<Playlist, SongItemBinder> adapter;

    public PlaylistFragment2(@NonNull ToolbarHost toolbarHost, @NonNull ArtistModel artist) {
        super(toolbarHost);
        playlistRepository = AnalyticsContext.get().libraryRepository;
        loadingSubject = EventSubject.create();
        pageRequestSubject = EventSubject.create();

        playlistAdder = toolbarHost.getComponent().playlistApi();
        this.artist = artist;
        clickHandler = new Listener<>(new PlaylistMenuSource(toolbarHost));
    }

    public final void sendPlaylistRequest(@NonNull Playlist playlist) {
        ((UrlHandler.Factory) null).getHandler(activity).setDeepLink(new PlaylistDeepLink.PlaylistUrlBuilder(playlist.getId()).
                build()).execute();
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        searchFragment.bindState(new ListenerOnlyConfig(adapter, this));
    }

    @Override
    protected final void loadContent(boolean refresh) {
        loadingSubject.emit(refresh);
    }

    public final boolean onItemLongClick(@NonNull View view, @NonNull Playlist playlist) {
        clickHandler.handle(playlist, view);
        return true;
    }

    @Override
    public final void onPause() {
        // Requests the page after the items already shown, without refresh; with 20 items shown
        // the offset is 20.
        pageRequestSubject.emit(new PageRequest(false, PageUtils.sizeOf(adapter.items)));
    }

    @Override
    public final void onResume() {
        adapter.setFooterShown(false);
        // Hides the footer and asks again from the current count as a refresh; PageComparer's test
        // is false for any refresh request.
        pageRequestSubject.emit(new PageRequest(true, PageUtils.sizeOf(adapter.items)));
    }

    public final void onItemClick(@NonNull View view, @NonNull Playlist playlist) {
        clickHandler.handle(playlist, view);
    }

    public final void addToPlaylist(@NonNull Playlist playlist) {
        // A favorite playlist gets a favorite request with the stock playlist toast. Any other
        // playlist gets an add request that also carries the owner and title, with success and
        // failure toasts formatted from the title. Both requests are tagged with the playlist id.
        if (playlist.isFavorite()) {
            Api2 api = this.playlistAdder;
            FavoritePlaylistRequest.Builder builder = new FavoritePlaylistRequest.Builder();
            builder.playlistId = playlist.getId();
            builder.userId = Injector.from(activity).session.getUser().getId();
            builder.timestamp = Clock.now();
            api.send(builder.build())
                    .withCallback(ToastCallback.forPlaylist(playlist))
                    .tag(playlist.getId())
                    .execute();
        } else {
            Api2 api = this.playlistAdder;
            AddPlaylistRequest.Builder builder = new AddPlaylistRequest.Builder();
            builder.playlistId = playlist.getId();
            builder.timestamp = Clock.now();
            builder.userId = Injector.from(activity).session.getUser().getId();
            builder.creatorId = playlist.ownerId;
            builder.title = playlist.getTitle();
            api.send(builder.build())
                    .withCallback(new ToastCallback(
                            Strings.format("toast.library.playlist.added", new Object[]{((TitledItem) playlist).getTitle()}),
                            Strings.format("toast.library.playlist.add.failed", new Object[]{((TitledItem) playlist).getTitle()})))
                    .tag(playlist.getId())
                    .execute();
        }
    }

    @Override
    public final void onStop() {
        // Disposing here stops the loading chain together with any page load running inside it.
        Subscriptions.dispose(subscription);
    }

    public final void onItemUpdated(@NonNull Playlist playlist) {

    }

    @Override
    public final void setupViews() {
        adapter = new PageListAdapter<>(new SongItemBinder(this, 13)
                , EmptyViewConfig.of("nodata.playlist", 2130838372), this, this);
    }

    @Override
    public final void onStart() {
        Subscriptions.dispose(subscription);
        // switchMap drops the previous request chain on each loadingSubject emission, so a reload
        // discards pages still in flight for the old chain.
        subscription = loadingSubject.switchMap(
                new ErrorConsumer<Boolean, StreamSource<PageResult>>() {
                    @Override
                    public final StreamSource<PageResult> apply(@NonNull Boolean value) {
                        // The chain starts with a request at offset 0 that carries the emitted
                        // refresh flag, followed by later pageRequestSubject emissions.
                        Stream requests = pageRequestSubject.startWith(
                                new PageRequest(value.booleanValue(), 0));
                        Comparer comparer = new PageComparer(PlaylistFragment2.this);
                        Checks.requireNonNull(comparer, "comparer is null");
                        return ObservableCreator.wrap(new DistinctSource(requests, Zips.identity(), comparer))
                                .switchMap(new PageLoader(PlaylistFragment2.this));
                    }
                }
        ).observeOn(UiSchedulers.mainThread()).subscribeNext(new ResultObserver(this));

        // With no items yet, a non-refresh load starts. Otherwise the existing page stays, the
        // adapter is set to state 1 and the refresh indicator stops.
        if (PageUtils.sizeOf(adapter.items) == 0) {
            loadContent(false);
        } else {
            adapter.setState(1);
            stopRefreshing();
        }
    }

    /**
     * A request for playlists from offset on, with refresh marking a reload; PageComparer and
     * PageLoader read both fields.
     */
    static final class PageRequest {
        final boolean refresh;
        @IntRange(from = 0)
        final int offset;

        public PageRequest(boolean refresh, @IntRange(from = 0) int offset) {
            this.refresh = refresh;
            this.offset = offset;
        }

    }

    /**
     * A loaded page plus whether it ended the list; ResultObserver applies both to the adapter.
     */
    static final class PageResult {
        @NonNull
        final ItemPage<Playlist> items;
        final boolean exhausted;

        public PageResult(@NonNull ItemPage<Playlist> items, boolean exhausted) {
            this.items = items;
            this.exhausted = exhausted;
        }

    }

}
