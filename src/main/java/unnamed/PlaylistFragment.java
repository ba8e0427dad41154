/*
 * Shows a playlist's tracks, sorted by a filter the user picks, and keeps the list in step with
 * server and offline-storage changes. The constructor builds one reactive pipeline. Each boolean
 * pushed into refreshSubject starts a track request on the background pool. The latest response is
 * paired with the latest distinct filter choice, sorted by filterHolder, and cached in filterState
 * on the main thread. reloadPlaylist pushes a flag and subscribes to that pipeline when no
 * subscription is active, and its subscriber fills the adapter, header controller and buttons that
 * onCreate built. onResume opens the change subscriptions and registers the playlist listener, and
 * onDetach disposes and unregisters them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistFragment extends PlayableListFragment implements TrackClickListener, DataChangeListener, TrackMenuListener, FilterSelectionListener, OfflineToggleListener, IconSource, SwipeRefreshLayout.OnRefreshListener {

    @NonNull
    private final Playlist playlist;

    /**
     * Playlist manager taken from AnalyticsContext; eventBus is registered on it in onResume and
     * removed in onDetach.
     */
    private final PlaylistManager settingsStore;

    /**
     * Listener whose onPlaylistChanged pushes false into refreshSubject, so a change reported by
     * settingsStore reloads the tracks.
     */
    private final EmptySubscription eventBus;

    private AmxItemBinder menuFragment;
    private IndexedItem playerState;
    private PlaylistHeader playlistQueue;

    TrackListAdapter adapter;
    PlaylistHeaderController actionHandler;
    ButtonListAdapter sorter;

    public PlaylistFragment(@NonNull Context context, @NonNull Playlist playlist, PageArguments params) {
        super(params, new TrackItem(SocialMixType.PLAYLIST, playlist.getId()));
        this.playlist = playlist;
        cardPresenter = new Listener<>(new PlaylistItemMenu(context, this.playlist.getId()));
        settingsStore = AnalyticsContext.get().playlistManager;
        eventBus = new PlaylistRefreshListener();

        headerAdapter = new ContextActionBuilder(5, this.playlist.getId(), this.playlist);

        trackSource = AnalyticsContext.get().trackRepository;
        Activity activity = this.activity;
        ArrayList<SelectableFilter<Track>> filters = new ArrayList<>();
        filters.add(new SelectableFilter<>(Strings.get("filter.common.byAZOnTrack"), Strings.get("filter.common.byAZOnTrack.uppercase"), "AZ", new TitleOrder(true)));
        filters.add(new SelectableFilter<>(Strings.get("filter.episodes.unplayed"), Strings.get("filter.episodes.unplayed"), "heard_status", new ComparatorOrder(new UnplayedComparator())));
        filters.add(new SelectableFilter<>(Strings.get("filter.episodes.byDuration"), Strings.get("filter.episodes.byDuration"), "duration", new ComparatorOrder(new DurationComparator())));
        filterHolder = new TrackSorter<>("latestEpisodesPlaylist.filter", filters, PreferenceStore2.getInstance(activity), null, null);
        filterSubject = StateSubject.create(filterHolder.currentOption);
        // The first flag is true when the playlist already reports tracks: a track count of 12
        // gives true, 0 gives false.
        refreshSubject = StateSubject.create(this.playlist.getTrackCount() > 0);
        // Reloads and re-sorts whenever the refresh flag or the selected filter changes.
        playlistObservable = EventStream.combineLatest(refreshSubject.flatMap(new ErrorConsumer() {
            @Override
            public final Object apply(Object obj) {
                Boolean isFullRefresh = (Boolean) obj;
                TrackRepository trackSource = PlaylistFragment.this.trackSource;
                // The request gets the negated flag: reloadPlaylist(true) from a swipe asks with
                // false, and reloadPlaylist(false) from onResume asks with true.
                return trackSource.request(AppConfig.getUserId(), !isFullRefresh).subscribeOn(TaskPools.BACKGROUND);
            }
        }, Integer.MAX_VALUE), filterSubject.distinct(), new PairFunction() {
            @Override
            public final Object apply(Object playlist, Object listeningStatus) {
                // The filter value passed in is ignored and sorting uses filterHolder's current
                // option, which onFilterSelected sets before pushing. Because combineLatest reuses
                // the last response, a new filter re-sorts without a new request, and distinct
                // keeps a repeated choice from re-sorting.
                return PlaylistFragment.this.filterHolder.sort(((TrackRepository.Response) playlist).data.getTracks());
            }
        }).observeOn(MainThreadScheduler.get()).peek(new io.reactivex.functions.Consumer<List<Track>>() {
            @Override
            public final void accept(List<Track> obj) {
                List<Track> sortedTracks = (List<Track>) obj;
                // Caching the sorted list lets onItemClick and onPlayAll queue tracks in the order
                // shown on screen.
                PlaylistFragment.this.filterState = sortedTracks;
            }
        });
    }

    /**
     * Any reported playlist change, whatever the playlist argument, pushes false, which reloads
     * with the request's second argument set to true.
     */
    final class PlaylistRefreshListener extends EmptySubscription {
        public final void onPlaylistChanged(Playlist playlist) {
            refreshSubject.push(false);
        }
    }

    final ContextActionBuilder headerAdapter;

    private Pager<SelectableFilter<Track>> loadSubscription;

    @Nullable
    private Subscription playlistDisposable;
    @Nullable
    private Subscription playbackDisposable;
    @Nullable private Subscription trackDisposable;
    private EventStream<List<Track>> playlistObservable;
    /**
     * Starts empty, so playing before the first load passes an empty list.
     */
    @NonNull private List<Track> filterState = new ArrayList<>();
    private Subscription loadDisposable;
    private final TrackRepository trackSource;
    private final StateSubject<SelectableFilter<Track>> filterSubject;

    private final StateSubject<Boolean> refreshSubject;

    private TrackSorter<Track> filterHolder;

    private final Listener<PlayableTrack> cardPresenter;

    /**
     * The flag is pushed before the active check so a reload during a live subscription still
     * reaches the pipeline. A new subscription is made only when none is active, so repeated calls
     * never stack subscribers.
     */
    private void reloadPlaylist(final boolean fullRefresh) {
        refreshSubject.push(fullRefresh);
        if (Subscriptions.isActive(loadDisposable)) {
            return;
        }
        loadDisposable = playlistObservable.subscribeOn(TaskPools.BACKGROUND).observeOn(MainThreadScheduler.get()).subscribe(new Callback2<List<Track>>() {
            @Override
            public final void call(List<Track> obj) {
                List<Track> result = (List<Track>) obj;
                PlaylistFragment fragment = PlaylistFragment.this;
                // adapter is built in onCreate; results arriving before it exists are dropped.
                if (fragment.adapter != null) {
                    HeaderState contentUpdate = HeaderState.from(result);

                    boolean hasItem;
                    // An empty or null result selects state 16 and anything else state 1;
                    // showState's return value decides whether the full notify below is still
                    // needed.
                    if (EmptyChecks.isEmpty(result)) {
                        hasItem = fragment.adapter.showState(16);
                    } else {
                        hasItem = fragment.adapter.showState(1);
                    }
                    // A null result becomes an empty list so setItems never receives null.
                    adapter.titleProvider.setItems(result != null ? result : new ArrayList<Track>(0));
                    if (!hasItem) {
                        adapter.notifyDataSetChanged();
                    }
                    fragment.actionHandler.update(contentUpdate);
                    // Rebuilds the header buttons from headerAdapter's current actions after every
                    // load.
                    fragment.sorter.setActions(fragment.headerAdapter.getActions());
                    fragment.log("content_loaded");
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public final void call(Throwable obj) {
                Throwable error = (Throwable) obj;
                // Maps the error to an error view for the adapter, then switches the adapter to
                // state 8.
                adapter.showError(ErrorViews.create(PlaylistFragment.this.activity, ErrorMapper.map(error)));
                adapter.showState(8);
            }
        });
    }

    @Override public final void onPause() {
        // Reloads the menu fragment only while the activity is not finishing.
        if (menuFragment != null && !ActivityStateUtils.isFinishing(activity)) {
            menuFragment.reload();
        }
    }

    @Override
    public final int getFilterCount() {
        // Returns the index of the selected filter option, not the number of options.
        return filterHolder.currentIndex;
    }

    public final void onDestroyView() {}

    protected final ComponentInjector createFragmentContent() {
        menuFragment = new AmxItemBinder();
        return menuFragment;
    }

    protected final void attachMenu(Fragment fragment) {
        if (menuFragment == fragment) {
            // Binds only when the attached fragment is the one createFragmentContent made, passing
            // the views built in onCreate.
            menuFragment.bindConfig(new PlaylistPageBinding(adapter, playlistQueue, actionHandler, super.trackHandler,
                    sorter, this, this));
        }
    }

    public final void onItemLongClick(@NonNull View view, @NonNull Track item) {}

    public final void onItemClick(@NonNull Track item) {
        // Queue scoped to this playlist; filterState supplies the tracks in displayed order, with
        // item as the starting track.
        TrackQueue trackQueue = QueueFactory.create(playlist.getId(), PlayScope.PLAYLIST);
        PlayerManager.get().play(filterState, item, trackQueue, true);
    }

    public final void onDataChanged(boolean visible) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.refreshView("download_bar", null);
        }
    }

    public final void onFilterSelected(int option) {
        // When select returns false, nothing is pushed or logged.
        if (!filterHolder.select(option, true)) {
            return;
        }
        // Pushing the new option re-runs the sort in the pipeline.
        filterSubject.push(filterHolder.currentOption);
        SelectableFilter.logSelection(filterHolder.options, option, "playlist_screen");
    }

    public final void onItemSwipe(@NonNull Track item) {}

    protected final void addMenuItems(List<MenuActions.MenuAction> items) {
        // Action 8 receives the current online state and the playlist.
        items.add(MenuActions.getActionWithState(8, getAppComponent().isOnline(), playlist));
    }

    public final boolean onItemTouch(@NonNull View view, @NonNull Track item) {
        // The item is cast to PlayableTrack and shown by cardPresenter against the touched view.
        cardPresenter.show((PlayableTrack) item, view);
        return true;
    }

    public final void onItemDrag(@NonNull View view, @NonNull Track item) {
        cardPresenter.show((PlayableTrack) item, view);
    }

    public final boolean onSelectionToggled(boolean isSelected) {
        if (isSelected) {
            // Offline sync runs only after the login check passes; deselecting goes to the removal
            // confirmation instead.
            if (LoginChecks.ensureLoggedIn(getContext2(), true)) {
                if (playlist.isChecked()) {
                    getSession().getOfflineManager().publishSync(playlist);
                } else {
                    getSession().getOfflineManager().publishSync(playlist);
                }
            }
        } else {
            OfflineDialogs.confirmRemove(playlist, getSession());
        }
        return true;
    }

    public final void onRefreshTriggered() {
        reloadPlaylist(true);
    }

    public final Fragment getFragment() {
        return menuFragment;
    }

    @Nullable
    protected final String getScreenPath() {
        // For id "abc" this yields "/playlist/abc".
        return new StringBuilder("/playlist/").append(playlist.getId()).toString();
    }

    @Override
    protected final void onCreate() {
        super.onCreate();
        playerState = new IndexedItem();
        // Pager over the filter options, returned by getPlaylistState.
        loadSubscription = new Pager<>(filterHolder.options);
        // menuFragment must already exist here, so createFragmentContent has to run before
        // onCreate. This fragment fills four listener roles of the adapter.
        adapter = new TrackListAdapter(playlist, this, this, this, this,
                playerState, menuFragment.offsetSubject);
        ActivityAttachment.attach(menuFragment, adapter, playerState);
        // The header reads the adapter's section source and uses a localized play label.
        playlistQueue = new PlaylistHeader(activity, adapter.sectionsState.source, playlist, Strings.get("action.play"));
        actionHandler = new PlaylistHeaderController(adapter, playlistQueue);
        sorter = new ButtonListAdapter(headerAdapter.getActions(), this);
        IndexedTrack indexedTrack = new IndexedTrack();
        // Events are dispatched for menuFragment with playerController, and a TrackEventForwarder
        // passes them on to trackHandler.
        EventDispatcher.create(menuFragment, indexedTrack, super.playerController).addListener(new TrackEventForwarder(super.trackHandler));
    }

    @Override
    final TrackItem getPlayerConfig() {
        return new TrackItem(SocialMixType.PLAYLIST, playlist.getId());
    }

    @Override public final void onPlayAll() {
        // Plays filterState, so the order matches the chosen filter.
        super.playerController.playPlaylistTracks(playlist, filterState, PlayScope.PLAYLIST);
    }

    public final void onRefresh() {
        reloadPlaylist(true);
    }

    public final Pager getPlaylistState() {
        return loadSubscription;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each stream is disposed before it is resubscribed, so repeated onResume calls keep one
        // subscription per stream.
        Subscriptions.dispose(trackDisposable);
        // Changes to tracks under this playlist refresh both the state and download payloads of
        // the matching row.
        trackDisposable = getSession().getOfflineManager().observeChildren(playlist.getId(), "playlist", "track").observeOn(MainThreadScheduler.get()).subscribeNext(new Callback2<Track>() {
            @Override
            public final void call(Track obj) {
                Track2 track = (Track2) obj;
                adapter.refreshEvent(track, ItemPayload.STATE);
                adapter.refreshEvent(track, ItemPayload.DOWNLOAD);
            }
        });
        Subscriptions.dispose(playbackDisposable);
        // Changes reported for the track type as a whole refresh rows the same way.
        playbackDisposable = getSession().getOfflineManager().observeType("track").observeOn(MainThreadScheduler.get()).subscribeNext(new Callback2<Track>() {
            @Override
            public final void call(Track obj) {
                Track2 track = (Track2) obj;
                adapter.refreshEvent(track, ItemPayload.STATE);
                adapter.refreshEvent(track, ItemPayload.DOWNLOAD);
            }
        });
        Subscriptions.dispose(playlistDisposable);
        // Playlist entity updates are merged into playlist before its row is refreshed.
        playlistDisposable = getSession().getOfflineManager().observeEntity(playlist.getId(), "playlist").subscribeOn(TaskPools.BACKGROUND).observeOn(MainThreadScheduler.get()).subscribeNext(new Callback2<ContentRepository.Update>() {
            @Override
            public final void call(ContentRepository.Update obj) {
                ContentRepository.Update event = (ContentRepository.Update)obj;
                playlist.update(event.getChanges());
                adapter.refreshEvent(playlist, ItemPayload.STATE);
            }
        });
        // Removing before adding keeps eventBus registered once.
        settingsStore.removeListener(eventBus);
        settingsStore.addListener(eventBus);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Soft reload: the request runs with its second argument true.
        reloadPlaylist(false);
    }

    @Override
    protected final void onDetach() {
        super.onDetach();
        // Disposing and nulling each handle lets the next onResume and reloadPlaylist open fresh
        // subscriptions.
        Subscriptions.dispose(loadDisposable);
        Subscriptions.dispose(playlistDisposable);
        Subscriptions.dispose(playbackDisposable);
        Subscriptions.dispose(trackDisposable);
        playbackDisposable = null;
        trackDisposable = null;
        playlistDisposable = null;
        loadDisposable = null;
        settingsStore.removeListener(eventBus);
    }
}
