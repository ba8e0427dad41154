/*
 * Drives an album page: a cached stream loads the album from the library, merges the content
 * repository's copy into it, and feeds three subscriptions that fill the track sections, the
 * related-album row and the header summary. setLoading and setRefreshing publish flags into
 * StateSubjects and then call loadContent, which starts each subscription only when it is not
 * already active, so repeated calls reuse them. subscribeAll opens the player, repository and
 * library listeners and then sets both flags false, which starts the first load; unsubscribeAll
 * disposes them all. The subscribers write into the adapter, pager, header holder and list manager
 * that setUpAdapters creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Page showing an album: its tracks, its header and the artist's other albums.
 */
public final class AlbumFragment extends TrackListPage
        implements TrackClickListener, TrackLongClickListener, TrackMenuListener, AlbumHeader, AlbumActionsListener,
        SwipeRefreshLayout.OnRefreshListener,
        SelectionDispatcher.ItemCallback {
    /**
     * Set in subscribeAll to redraw the list on each track event; disposed and nulled in
     * unsubscribeAll.
     */
    @Nullable
    private Subscription playerSubscription;
    /**
     * The album's artist, captured in the constructor; its id seeds titleSubject, and an empty
     * value is used when there is no artist.
     */
    private ArtistModel albumInfo;
    @Nullable
    private Subscription albumEventSubscription;
    @Nullable
    private Subscription trackEventSubscription;
    @Nullable
    private Subscription albumUpdateSubscription;
    @Nullable
    private Subscription coverSubscription;
    /**
     * Built from getScreenPath in the constructor, which reads album, so album is assigned first;
     * used for the action store and for playOrOpenAlbum.
     */
    @NonNull
    private final String screenPath;

    @NonNull
    private final LibraryManager favoriteManager = AnalyticsContext.get().library;
    @NonNull
    private final ArtistRepository trackRepository = AnalyticsContext.get().repository;
    /**
     * Cached stream built in the constructor and shared by the content and cover subscriptions, so
     * both see the same loaded album.
     */
    private EventStream<AlbumModel> albumStream;
    private final TrackSectionBuilder trackFlattener;

    /**
     * Registered with favoriteManager in subscribeAll and removed in unsubscribeAll.
     */
    @NonNull
    private final LibraryListenerAdapter eventListener = new PlayerListener();
    /**
     * Rebuilds the options menu when the library reports that this album started or stopped;
     * events for other albums are ignored.
     */
    final class PlayerListener extends LibraryListenerAdapter {
        private PlayerListener() {
        }
        @Override
        public void onAlbumStarted(AlbumModel album) {
            if (!isSameAlbum(album)) {
                return;
            }

            if (isSameAlbum(album)) {
                // The activity field may be null, so the menu is only invalidated when it is set.
                Activity activity = AlbumFragment.this.activity;
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
            }
        }

        @Override
        public void onAlbumStopped(AlbumModel album) {
            if (!isSameAlbum(album)) {
                return;
            }

            if (isSameAlbum(album)) {
                Activity activity = AlbumFragment.this.activity;
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
            }
        }
    }

    /**
     * The album this page shows; repository updates are applied to this same instance in
     * subscribeAll, so its state stays current.
     */
    @NonNull
    final AlbumModel album;
    /**
     * the adapter allowing to show an album
     */
    HomeAdapter adapter;
    /**
     * Created in createContentFragment and cast to HeroHeaderFragment in setUpAdapters for its
     * offset subject.
     */
    private ShowHeroHeader contentFragment;
    /**
     * Header binder built in setUpAdapters; the cover subscription sets its summary and calls
     * update.
     */
    private AlbumSource headerHolder;
    ButtonListAdapter listManager;

    private Subscription contentSubscription;
    /**
     * Shows a track's menu with a queue built for the album's mix; clickHandler also uses it for
     * previews.
     */
    @NonNull
    private final Listener<Track> menuDispatcher;
    @NonNull
    private final TrackPreviewController clickHandler;
    @NonNull
    private final NoModSnackbar trackingHelper;
    /**
     * Calls back onItem, as this page is its ItemCallback; registered in subscribeAll and
     * unregistered in unsubscribeAll.
     */
    @NonNull
    private final SelectionDispatcher actionHandler = new SelectionDispatcher(this);
    private Subscription relatedAlbumsSubscription;
    /**
     * Preview state shared by the content fragment and every long-click preview.
     */
    @NonNull
    private PreviewSnackbarState sharedState;
    /**
     * the actions that can work on the album
     */
    final ContextActionBuilder coverActions;
    /**
     * Starts false and goes true in refreshAll; its latest value is passed into each
     * related-albums request.
     */
    private final StateSubject<Boolean> refreshSubject;
    /**
     * Each published value starts a new observeAlbum call with that flag; flatMap with
     * Integer.MAX_VALUE lets these calls run concurrently.
     */
    private final StateSubject<Boolean> loadingSubject;
    /**
     * Holds the artist id for related albums and is updated whenever a loaded album arrives.
     */
    private final StateSubject<String> titleSubject;
    private IndexedItem recycleState;
    private AdSlotHelper actionsHelper;
    AlbumMetadata pager;
    /**
     * Creates an {@link AlbumFragment} with the given album.
     * @param context the context used for the track menu
     * @param album      the album
     * @param parent the parent page
     */
    public AlbumFragment(@NonNull Context context, @NonNull AlbumModel album, @NonNull PageArguments parent) {
        // With feature access the page uses the full album mix type, otherwise the limited one.
        super(parent, new TrackItem(AppConfig.getInstance().hasAccess(AccessLevel.FEATURE)
                ? SocialMixType.ALBUM : SocialMixType.ALBUM_LIMITED, album.getId()));

        this.trackFlattener = new TrackSectionBuilder();
        this.album = album;

        albumInfo = this.album.getArtist();
        this.screenPath = getScreenPath();
        TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(PlayScope.ALBUM, this.album.getId());
        builder.a = ContentState.DEFAULT;
        TrackQueue queue = builder.withMix(SocialMixType.ALBUM, this.album.getId()).build();
        this.menuDispatcher = new Listener<>(new TrackMenuFactory(context, queue,
                null, false, true, true));
        this.clickHandler = new TrackPreviewController(menuDispatcher);
        this.coverActions = new ContextActionBuilder(this.album.getId(), this.album);

        this.sharedState = new PreviewSnackbarState();

        this.refreshSubject = StateSubject.create(false);
        this.loadingSubject = StateSubject.create(false);
        this.titleSubject = StateSubject.create(albumInfo == null ? "" : albumInfo.getId());

        this.trackingHelper = new NoModSnackbar(3, "track_container_origin");

        // Loads the album from the library, then applies the repository's changes to it
        this.albumStream = this.loadingSubject
        .flatMap((requested) -> this.favoriteManager
                        .observeAlbum(AppConfig.getUserId(), this.album.getId(), requested.booleanValue()),
                Integer.MAX_VALUE)
        .flatMapSource((album_) -> this.services().contentRepository()
                .fetchEntity(AppConfig.getUserId(), this.album.getId(), "album")
                .map((result) -> {
                    // The library copy is changed in place with the repository's result, so the
                    // same object continues down the stream.
                    album_.applyChanges(result);
                    return album_;
                })
        )
        .peek((loaded) -> {
            // Changes still pending after the merge are written back to the repository before
            // downstream subscribers receive the album.
            if (loaded.hasPendingChanges()) {
                services().contentRepository().updateAlbum(loaded);
            }
            // Publishing here makes the related-albums stream follow the loaded album's artist
            // instead of the one from construction; distinct() there drops repeats.
            this.titleSubject.publish(loaded.getArtist() == null ? "" : loaded.getArtist().getId());
        })
        .cache();
    }

    /**
     * Starts each album subscription only if it is inactive, so calling this after every flag
     * change does not stack duplicates.
     */
    private void loadContent() {
        if (!Subscriptions.isActive(this.contentSubscription)) {
            this.contentSubscription = this.albumStream.map(
                    (arg) -> this.trackFlattener.buildSections(arg.getTracks()))
                    .observeOn(UiSchedulers.main())
                    .subscribeWithErrors((sections) -> {
                        if (this.adapter != null) {
                            this.adapter.albumsAdapter.setItems(sections);

                            // An empty section list selects state 16, a non-empty one state 1; the
                            // whole list is redrawn only when showState returns false.
                            if (!(CollectionUtils.isEmpty(sections) ? adapter.showState(16) : adapter.showState(1))) {
                                this.adapter.notifyDataSetChanged();
                            }

                            this.pager.setTracks(sections);
                            // Actions are rebuilt from the album as loaded, replacing those set in
                            // setUpAdapters.
                            this.listManager.setActions(this.coverActions.buildActions());
                            // The menu follows the loaded album (its favourite state).
                            updateActionBar();
                            this.trackEvent("content_loaded");
                            CharSequence tags = this.album.getTitle();
                            // Only albums with a title are indexed, under the same path that
                            // getScreenPath returns.
                            if (!TextUtils.isEmpty(tags)) {
                                this.indexPage(IndexableItem.create(
                                        IndexableItem.buildTitle(tags.toString(), this.album.getSubtitle()),
                                        "/album/" + this.album.getId()));
                            }
                        }
                    }, (error) -> {
                        // On failure the adapter shows the mapped error and the metadata pager is
                        // hidden.
                        this.adapter.showError(ErrorItems.create(this.activity,
                                ErrorMapper.map(error)));
                        this.pager.setVisibility(View.GONE);
                    });
        }
        if (!Subscriptions.isActive(this.relatedAlbumsSubscription)) {
            // Pairs the latest refresh flag with each new non-empty artist id; once both have a
            // value, a change to either sends a new request.
            this.relatedAlbumsSubscription = EventStream.combineLatest(this.refreshSubject,
                    titleSubject.distinct().filter((t) -> !TextUtils.isEmpty((String) t)),
                    (flag, source) -> new SourceAndFlag((String) source, (Boolean) flag))
                    .flatMap((pause) ->
                            this.trackRepository.getRelatedAlbums(pause.source, 13, pause.flag),
                    Integer.MAX_VALUE)
                    .map((result) -> {
                        // keeps at most 12 albums other than this one
                        List<AlbumItem> newList = CollectionUtils.filter(result.content.items,
                                new OwnerFilter(this.album.getId()));

                        // Thirteen albums are requested; dropping this album leaves 12 or 13, and
                        // the cap keeps the first 12. With 5 results, end is 5 and all of them
                        // stay.
                        int end = Math.min(12, newList.size());
                        List<AlbumItem> firstTwelve = newList.subList(0, end);
                        result.content.items = firstTwelve;
                        return result;
                    })
                    .compose(StreamTransformers.subscribeOnPool(TaskPools.BACKGROUND))
                    .observeOn(UiSchedulers.main())
                    .subscribe((res) -> {
                        // A null result leaves the row unchanged.
                        if (res != null) {
                            this.adapter.recentAlbumsItem.setAlbums(res.content);
                            this.adapter.notifyDataSetChanged();
                        }
                    });
        }

        // Subscribes to the same cached stream, so the header summary comes from the tracks of the
        // album the list shows.
        if (!Subscriptions.isActive(this.coverSubscription)) {
            this.coverSubscription = this.albumStream
                    .compose(StreamTransformers.subscribeOnPool(TaskPools.BACKGROUND))
                    .observeOn(UiSchedulers.main())
                    .subscribe((obj) -> {
                        this.headerHolder.summary = TrackSummary.of(obj.getTracks());
                        this.headerHolder.update();
                    });
        }
    }

    private void syncAlbum() {
        services().contentRepository().syncAlbum(album);
    }

    /**
     * True for the same instance or for an id equal under TextCompare with the flag true; null
     * never matches.
     */
    private boolean isSameAlbum(AlbumModel albumToCompare) {
        if (albumToCompare != null) {
            if (albumToCompare == album || (albumToCompare.getId() != null
                    && TextCompare.areEqual(albumToCompare.getId(), album.getId(), true))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Plays the album's track list from index with the album queue; nothing happens when the album
     * has no tracks.
     */
    private void playFromIndex(int index) {
        List<Track> tracklist = this.album.getTracks();
        if (CollectionUtils.isEmpty(tracklist)) {
            return;
        }
        // An offer without full access plays the album's mix, as the content loader plays it.
        if (!albumActions.hasFullAccess()) {
            playAlbum();
            return;
        }
        final TrackQueue queue = QueueFactory.fromAlbum(new TrackItem(SocialMixType.ALBUM, this.album.getId()));

        PlayerManager.getInstance().play(tracklist, index, queue);
    }

    /**
     * Holds an artist id and the refresh flag for one related-albums request.
     */
    static final class SourceAndFlag {
        final String source;
        final boolean flag;

        public SourceAndFlag(String source, boolean flag) {
            this.source = source;
            this.flag = flag;
        }
    }

    /**
     * Passes each item whose id differs from the given album id, so this album is dropped from its
     * own related row.
     */
    static final class OwnerFilter implements ItemCondition {
        @NonNull
        private final String albumId;

        public OwnerFilter(@NonNull String albumId) {
            this.albumId = albumId;
        }

        @Override
        public final boolean matches(Object item) {
            // Items must be AlbumItem; any other type fails the cast.
            return !((AlbumItem) item).id.equals(albumId);
        }
    }

    /**
     * Publishing starts a fresh observeAlbum with this flag, and loadContent then makes sure the
     * subscriptions are running.
     */
    private void setLoading(boolean requested) {
        this.loadingSubject.publish(requested);
        loadContent();
    }

    /**
     * The flag reaches the related-albums request through combineLatest.
     */
    private void setRefreshing(boolean refreshing) {
        this.refreshSubject.publish(refreshing);
        this.loadContent();
    }

    @Override
    public void onPlayerHidden() {
        // Forwarded only while a content fragment exists and the activity is not finishing.
        if (this.contentFragment != null && !ActivityStateUtils.isFinishing(activity)) {
            this.contentFragment.onPlayerHidden();
        }
    }

    /**
     * Opens the deep link of the album's artist; nothing happens without an artist id.
     */
    public void shareAlbum() {
        ArtistModel artist = album.getArtist();
        if (artist != null && !TextUtils.isEmpty(artist.getId())) {
            UrlHandler.Factory.createHandler(activity)
                    .setDeepLink(
                            new ArtistDeepLink.Builder(artist.getId()).build())
                    .execute();
        }
    }

    @Override
    protected ComponentInjector createContentFragment() {
        // Kept in a field because setUpAdapters and bindFragment use it.
        this.contentFragment = new ShowHeroHeader();
        return contentFragment;
    }

    /**
     * Adds a {@link AlbumSwipePresenter} when the
     * content fragment is bound
     */
    @Override
    protected void bindFragment(Fragment fragment) {
        // The presenter is attached only for the hero content fragment and takes the adapter,
        // headerHolder, pager and listManager built in setUpAdapters.
        if (contentFragment == fragment) {
            contentFragment.setPresenter(
                    new AlbumSwipePresenter(this.adapter, headerHolder, pager,
                            this.eventTracker, listManager, this, this, this));
        }
    }

    /**
     * Collapses the header and lets trackingHelper handle the click.
     */
    public void onItemClick(@NonNull View view, @NonNull Track track) {
        headerHolder.collapse();
        trackingHelper.onDisabledClick(view);
    }

    @Override
    protected final void setUpAdapters() {
        super.setUpAdapters();
        QualityLabels labels = AnalyticsContext.get()
                .resources.labels;
        // Feature access selects both the header and the description labels.
        boolean hq = AppConfig.getInstance().hasAccess(AccessLevel.FEATURE);
        CharSequence hqLabel = labels.getHeaderLabel(PlayScope.ALBUM, hq);
        CharSequence louLabel = labels.getDescriptionLabel(PlayScope.ALBUM, hq);
        recycleState = new IndexedItem();
        IndexedTrack indexedTrack = new IndexedTrack();

        // Actions are stored under this page's screen path.
        CallbackAdapter browserCallbacks = new CallbackAdapter(new ActionStore.ForPath(screenPath));

        this.adapter =
                new HomeAdapter(
                        album,
                        this,
                        this,
                        this,
                        browserCallbacks,
                        recycleState,
                        indexedTrack,
                        this,
                        contentFragment,
                        hqLabel,
                        ((HeroHeaderFragment) contentFragment).offsetSubject);
        ActivityAttachment.attach(contentFragment, this.adapter, recycleState);
        // Reads the adapter's header state, so the adapter has to be built first.
        this.headerHolder = new AlbumSource(activity,
                this.adapter.sectionsState.header, album, louLabel);

        // loadContent gives it the track sections and hides it on error.
        this.pager = new AlbumMetadata(this.adapter, this.headerHolder);

        this.actionsHelper = new AdSlotHelper(this.adapter);

        // Starts with actions from the album as passed in; loadContent replaces them after a load.
        this.listManager = new ButtonListAdapter(coverActions.buildActions(), this);
        // Events from the fragment, the indexed tracks and albumActions are forwarded to
        // eventTracker.
        EventDispatcher.create(contentFragment, indexedTrack, albumActions)
                .addListener(new TrackEventForwarder(eventTracker));

        this.contentFragment.setPreviewState(sharedState);
    }

    @Override
    protected void onSyncRequested() {
        syncAlbum();
    }

    /**
     * Deselecting asks for confirmation of removal; selecting first requires a login, then adds
     * the album to the library or, if it is already a favourite, syncs it. Every path returns
     * true, including a refused login.
     */
    @Override
    public boolean onFavoriteToggle(boolean selected) {
        if (!selected) {
            OfflineDialogs.confirmRemove(album, services());
        } else {
            if (!LoginChecks.ensureLoggedIn(hostContext(), true)) {
                return true;
            }

            if (!album.isFavorite()) {
                this.favoriteManager.addAlbum(AppConfig.currentUser(), album.getId());
            } else {
                syncAlbum();
            }
        }

        return true;
    }

    @Override
    protected TrackItem getPlayerContext() {
        // Same mix type and id as the queues built for playback.
        return new TrackItem(SocialMixType.ALBUM, album.getId());
    }

    @Override
    public void playAlbum() {
        albumActions.playAlbum(album,
                PlayScope.ALBUM,
                null);
    }

    /**
     * Unlike playFromIndex it has no access check; it starts from the given track and passes true
     * to the player.
     */
    public void playFromTrack(@NonNull Track track) {
        List<Track> tracklist = this.album.getTracks();
        if (CollectionUtils.isEmpty(tracklist)) {
            return;
        }
        final TrackQueue queue = QueueFactory.fromAlbum(new TrackItem(SocialMixType.ALBUM, this.album.getId()));

        PlayerManager.getInstance().play(tracklist, track, queue, true);
    }

    /**
     * Plays rather than scrolls: a track id takes precedence over trackPos and is turned into its
     * index, and any position without a track, such as -1, plays from the first track. For
     * example, trackPos 7 in a 5-track album plays from 0.
     */
    @Override
    protected final void scrollToTrack(@Nullable String trackId,
                                       @IntRange(from = -1) int trackPos) {
        List<Track> trackList = this.album.getTracks();
        if (CollectionUtils.isEmpty(trackList)) {
            return;
        }
        if (trackId != null) {
            trackPos = TrackIndex.indexOf(trackId, TrackIds.of(trackList));
        }

        Track lastTrack = CollectionUtils.getOrNull(trackList, trackPos);
        if (lastTrack != null) {
            playFromIndex(trackPos);
        } else {
            playFromIndex(0);
        }
    }

    /**
     * Both flags go true, so the library is observed again and related albums are requested with
     * the refresh flag.
     */
    public void refreshAll() {
        this.setLoading(true);
        this.setRefreshing(true);
    }

    public final Fragment getContentFragment() {
        return this.contentFragment;
    }

    @Nullable
    @Override
    protected String getScreenPath() {
        return "/album/" + album.getId();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();

        if (this.adapter != null) {
            // Each time the page is shown, the download bar section is refreshed if the adapter
            // exists.
            this.adapter.refreshSection("download_bar", null);
        }
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        // The tracking handle is disposed whenever the page is hidden.
        Subscriptions.dispose(trackingHelper.trackingHandle);
    }

    @Override
    public void refreshList(boolean forceRefresh) {
        // forceRefresh is ignored; the whole list is always redrawn.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Swipe-to-refresh runs the same full refresh as refreshAll.
     */
    public void onRefresh() {
        this.refreshAll();
    }

    @Override
    public void openContextMenu(@NonNull Track item) {
        // The context action for the track is built for actionHandler and runs through
        // runWhenConnected.
        OfflineDialogs.runWhenConnected(this.activity,
                ContextActions.createAction(actionHandler, item));
    }

    @Override
    protected void addMenuItems(List<MenuActions.MenuAction> menuItems) {
        // Without an activity no album actions are added.
        Activity activity = this.activity;
        if (activity != null) {
            menuItems.addAll(Arrays.asList(MenuActions.buildAlbumActions(
                    activity,
                    this.album,
                    true, true)));
        }
    }

    /**
     * An action of the page's menu runs as an album's menu runs it ({@link AlbumMenuHelper}); its
     * download entry (action 4) keeps the album on the device, through the host's offer check, and
     * once confirmed, its remove-download entry (5) lets it go as the header's toggle does.
     */
    @Override
    public void setListener(ToolbarHost host, MenuActions.MenuAction action) {
        if (action.actionId == 4 && host.offerAllowsSync()) {
            onSyncRequested();
        } else if (action.actionId == 5) {
            onFavoriteToggle(false);
        }
        // Runs for every action, after any sync or removal step above.
        new AlbumMenuHelper(host, true, true).onActionSelected(action);
    }

    @Override
    public boolean onItemLongClick(@NonNull View view, @NonNull Track track) {
        // A long press starts a preview and reports the click as handled.
        clickHandler.startPreview(track, this.activity, view, sharedState);
        return true;
    }

    @Override
    public void showMenu(@NonNull View yourView, @NonNull Track track) {
        menuDispatcher.show(track,
                yourView);
    }

    /**
     * Loads an album ad into the layout; once it loads, the adapter's ad item, if it has one, is
     * reloaded and the list redrawn.
     */
    public void showAdLayout(@NonNull FrameLayout adLayout) {
        new CamPreview(this.activity, adLayout,
                host().adContext(),
                actionsHelper).load(album.getId(), AdPlacement.Type.ALBUM,
                new CamPreview.Callback() {
                    @Override
                    public void onAdLoaded() {
                        HomeAdapter adapter = AlbumFragment.this.adapter;
                        if (adapter.advertisingItem != null) {
                            adapter.advertisingItem.reload();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onItem(Track track) {
        // Null tracks are ignored.
        if (track == null) {
            return;
        }

        Activity activity = this.activity;
        // The menu refresh of the track row is posted to the UI thread for the current activity.
        ActivityStateUtils.runOnUiThread(activity, new WeakActivityRunnable(activity) {
            @Override
            public void execute() {
                AlbumFragment.this.adapter.refreshTrack(track, ItemPayload.MENU);
            }
        });
    }

    @Override
    protected void subscribeAll() {
        super.subscribeAll();

        // Any track event redraws the whole list.
        this.playerSubscription = this.trackEvents().stream
                .observeOn(UiSchedulers.main())
                .subscribe((event) -> adapter.notifyDataSetChanged());

        ContentRepository repository = this.services().contentRepository();

        // Each repository subscription is disposed before it is replaced, so a repeated
        // subscribeAll leaves no duplicates.
        Subscriptions.dispose(this.albumEventSubscription);
        // Changes to this album's tracks refresh both their state and their download views.
        this.albumEventSubscription = repository.observeChildren(this.album.getId(), "album", "track")
                .compose(new ObserveOnTransformer(UiSchedulers.main()))
                .subscribe((track) -> {
                    adapter.refreshEvent(track, ItemPayload.STATE);
                    adapter.refreshEvent(track, ItemPayload.DOWNLOAD);
                });

        Subscriptions.dispose(this.trackEventSubscription);
        // Changes to any track are handled the same way, not only to this album's tracks.
        this.trackEventSubscription = repository
                .observeType("track")
                .compose(new ObserveOnTransformer(UiSchedulers.main()))
                .forEach((track) -> {
                    adapter.refreshEvent(track, ItemPayload.STATE);
                    adapter.refreshEvent(track, ItemPayload.DOWNLOAD);
                });

        Subscriptions.dispose(this.albumUpdateSubscription);
        // Under backpressure only the latest update is kept; each is applied to album in place,
        // then the album row and the menu are refreshed.
        this.albumUpdateSubscription = repository.observeEntity(this.album.getId(), "album")
                .withBackpressure(BackpressureMode.latest())
                .observeOn(UiSchedulers.main())
                .forEach((albumUpdate) -> {
                    this.album.applyChanges(albumUpdate.getChanges());
                    adapter.refreshAlbum(album, ItemPayload.STATE);
                    updateActionBar();
                });

        actionHandler.register();
        this.favoriteManager.addListener(this.eventListener);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Both flags start false; this triggers the first library load and starts loadContent.
        this.setLoading(false);
        this.setRefreshing(false);
    }

    @Override
    protected void unsubscribeAll() {
        super.unsubscribeAll();

        this.favoriteManager.removeListener(this.eventListener);

        actionHandler.unregister();

        Subscriptions.dispose(contentSubscription);
        Subscriptions.dispose(this.relatedAlbumsSubscription);
        Subscriptions.dispose(this.coverSubscription);
        Subscriptions.dispose(this.playerSubscription);
        Subscriptions.dispose(this.albumEventSubscription);
        Subscriptions.dispose(this.trackEventSubscription);
        Subscriptions.dispose(this.albumUpdateSubscription);
        // Only these four are nulled; the other three are checked with Subscriptions.isActive in
        // loadContent.
        this.playerSubscription = null;
        this.albumEventSubscription = null;
        this.trackEventSubscription = null;
        this.albumUpdateSubscription = null;
    }

    /**
     * Routes content actions from the adapter: URLs open through albumActions and radio items play
     * or open with this page's path; every other kind is ignored.
     */
    final class CallbackAdapter extends ContentActionDispatcher {
        CallbackAdapter(@NonNull final ActionStore store) {
            super(store);
        }

        @Override
        public void handleUrl(@NonNull String actionId) {
            albumActions.openUrl(actionId);
        }

        @Override
        public void handleAlbum(@NonNull ArtistModel album, final boolean isNew) {

        }

        @Override
        public void handlePlaylist(@NonNull Playlist playlist, final boolean isNew) {

        }

        @Override
        public void handleRadio(@NonNull AlbumModel radio, final boolean isNew) {
            albumActions.playOrOpenAlbum(radio, isNew,
                    PlayScope.ALBUM,
                    screenPath);

        }

        @Override
        public void handleProfile(@NonNull Artwork artistItem, final boolean isNew) {

        }

        @Override
        public void handleUser(@NonNull Label userItem, final boolean isNew) {

        }

        @Override
        public void handleTrack(@NonNull Track track) {

        }

        @Override
        public void handleGenre(@NonNull Genre genre) {

        }

        @Override
        public void handleEpisode(@NonNull Episode episode, final boolean isNew) {

        }
    }
}
