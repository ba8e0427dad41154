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

/**
 * Playlist screen: loads the playlist's tracks, sorts them by the selected filter and keeps
 * offline download state in the adapter current while resumed.
 */
public final class PlaylistFragment extends PlayableListFragment implements TrackClickListener, DataChangeListener, TrackMenuListener, FilterSelectionListener, OfflineToggleListener, SwipeRefreshLayout.OnRefreshListener {

    @NonNull
    private final Playlist playlist;

    private final PlaylistManager settingsStore;

    private final ContentLoader eventBus;

    private AmxItemBinder menuFragment;
    private IndexedItem playerState;
    private PlaylistHeader playlistQueue;

    TrackListAdapter adapter;
    PlaylistHeaderController actionHandler;
    ButtonListAdapter sorter;

    public PlaylistFragment(@NonNull Context context, @NonNull Playlist playlist, PageArguments params) {
        super(params, new TrackItem(TrackingTypes.SocialMixType.PLAYLIST, playlist.getId()));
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
        filterHolder = new TrackSorter<>("latestEpisodesPlaylist.filter", filters, PreferenceStore2.of(activity), null, null);
        filterSubject = StateSubject.create(filterHolder.currentOption);
        // Starts true only when the playlist already reports tracks, so the first load is a full
        // refresh then and a partial one for an empty playlist.
        refreshSubject = StateSubject.create(this.playlist.getTrackCount() > 0);
        // Reloads and re-sorts whenever the refresh flag or the selected filter changes.
        playlistObservable = EventStream.combineLatest(refreshSubject.flatMap(new ErrorConsumer<Boolean, EventStream<TrackRepository.Response>>() {
            @Override
            public final Object apply(Object obj) {
                Boolean isFullRefresh = (Boolean) obj;
                TrackRepository trackSource = PlaylistFragment.this.trackSource;
                // The request flag is the inverse of the refresh flag: a full refresh sends false
                // and a playlist-change push of false sends true.
                return trackSource.client.executor.execute(trackSource.request(AppComponents.from(PlaylistFragment.this.activity).getAccount().getId(), !isFullRefresh)).map(new ResultMapper()).compose(StreamTransformers.wrap(new ErrorTransform()));
            }
        }, Integer.MAX_VALUE), filterSubject.distinct(), new PairFunction() {
            @Override
            public final Object apply(Object playlist, Object listeningStatus) {
                // Every response is sorted with whichever filter filterHolder holds at that
                // moment.
                return PlaylistFragment.this.filterHolder.sort(((TrackRepository.Response) playlist).data.getTracks());
            }
        }).observeOn(MainThreadScheduler.get()).doOnNext(new Callback2<List<Track>>() {
            @Override
            public final void call(Object obj) {
                List<Track> sortedTracks = (List<Track>) obj;
                // Kept so that item clicks and play-all queue tracks in the same order the list
                // shows.
                PlaylistFragment.this.filterState = sortedTracks;
            }
        });
    }

    /**
     * Any playlist change reported by the manager triggers a reload with the refresh flag false.
     */
    final class PlaylistRefreshListener extends PlaylistListenerAdapter {
        public final void onPlaylistChanged(Playlist playlist) {
            refreshSubject.push(false);
        }
    }

    final ContextActionBuilder headerAdapter;

    private Pager<SelectableFilter<Track>> loadSubscription;

    @Nullable
    private StreamHandle playlistDisposable;
    @Nullable
    private StreamHandle playbackDisposable;
    @Nullable private StreamHandle trackDisposable;
    private EventStream<List<Track>> playlistObservable;
    @NonNull private List<Track> filterState = new ArrayList<>();
    private StreamHandle loadDisposable;
    private final TrackRepository trackSource;
    private final StateSubject<SelectableFilter<Track>> filterSubject;

    private final StateSubject<Boolean> refreshSubject;

    private TrackSorter<Track> filterHolder;

    private final Listener<PlayableItem> cardPresenter;

    /**
     * The flag is always pushed first; the stream is subscribed only once while it is still
     * active, so later calls feed the running subscription instead of stacking subscribers.
     */
    private void reloadPlaylist(final boolean fullRefresh) {
        refreshSubject.push(fullRefresh);
        if (SubscriptionUtils.isActive(loadDisposable)) {
            return;
        }
        loadDisposable = playlistObservable.subscribeOn(WorkerSchedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(new Callback2<List<Track>>() {
            @Override
            public final void call(Object obj) {
                List<Track> result = (List<Track>) obj;
                PlaylistFragment fragment = PlaylistFragment.this;
                // Results arriving before onCreate has built the adapter are dropped.
                if (fragment.adapter != null) {
                    HeaderState contentUpdate = HeaderState.from(result);

                    boolean hasItem;
                    // State 16 for an empty or null result, 1 otherwise; notifyDataSetChanged runs
                    // only when switchState returns false.
                    if (EmptyChecks.isEmpty(result)) {
                        hasItem = fragment.adapter.switchState(16);
                    } else {
                        hasItem = fragment.adapter.switchState(1);
                    }
                    // A null result is turned into an empty list so the adapter never holds null.
                    adapter.titleProvider.setItems(result != null ? result : new ArrayList<Track>(0));
                    if (!hasItem) {
                        adapter.notifyDataSetChanged();
                    }
                    fragment.actionHandler.update(contentUpdate);
                    fragment.sorter.setActions(fragment.headerAdapter.getActions());
                    fragment.log("content_loaded");
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public final void call(Object obj) {
                Throwable error = (Throwable) obj;
                adapter.showError(ErrorViews.create(PlaylistFragment.this.activity, ErrorInfo.from(error)));
                // After an error the stream has ended, so isActive should report it inactive and
                // the next reload resubscribes.
                adapter.switchState(8);
            }
        });
    }

    @Override public final void onPause() {
        if (menuFragment != null && !ActivityStateUtils.isFinishing(activity)) {
            menuFragment.reload();
        }
    }

    @Override
    public final int getFilterCount() {
        // Reports the index of the selected filter, not the number of filters.
        return filterHolder.currentIndex;
    }

    public final void onDestroyView() {}

    protected final ComponentInjector createFragmentContent() {
        menuFragment = new AmxItemBinder();
        return menuFragment;
    }

    protected final void attachMenu(Fragment fragment) {
        // Binds only when the fragment handed in is the one created by createFragmentContent.
        if (menuFragment == fragment) {
            menuFragment.bind(new PlaylistPageBinding(adapter, playlistQueue, actionHandler, super.trackHandler,
                    sorter, this, this));
        }
    }

    public final void onItemLongClick(@NonNull View view, @NonNull Track item) {}

    public final void onItemClick(@NonNull Track item) {
        PlayQueue trackQueue = QueueFactory.create(playlist.getId(), TrackingTypes.PlayScope.PLAYLIST);
        // filterState is the sorted list last emitted, so the queue matches the visible order.
        PlayerManager.get().play(filterState, item, trackQueue, true);
    }

    public final void onDataChanged(boolean visible) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.refreshView("download_bar", null);
        }
    }

    public final void onFilterSelected(int option) {
        // select returns false when the option is not applied; then nothing is pushed or tracked.
        if (!filterHolder.select(option, true)) {
            return;
        }
        filterSubject.push(filterHolder.currentOption);
        SelectableFilter.trackSelection(filterHolder.options, option, "playlist_screen");
    }

    public final void onItemSwipe(@NonNull Track item) {}

    protected final void addMenuItems(List<MenuActions.Item> items) {
        items.add(MenuActions.create(8, getAppComponent().isOnline(), playlist));
    }

    public final boolean onItemTouch(@NonNull View view, @NonNull Track item) {
        cardPresenter.show((PlayableItem) item, view);
        return true;
    }

    public final void onItemDrag(@NonNull View view, @NonNull Track item) {
        cardPresenter.show((PlayableItem) item, view);
    }

    /**
     * Selecting downloads a synced playlist, or syncs it first if it is not synced, and only when
     * NetworkGuard passes; deselecting shows the offline dialog. Always reports the toggle as
     * handled.
     */
    public final boolean onSelectionToggled(boolean isSelected) {
        if (isSelected) {
            if (NetworkGuard.check(getContext2(), true)) {
                if (playlist.isSynced()) {
                    getSession().getOfflineManager().download(playlist);
                } else {
                    settingsStore.sync(AppConfig.syncTarget(), playlist.getId());
                }
            }
        } else {
            OfflineDialogs.show(playlist, getSession());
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
        return new StringBuilder("/playlist/").append(playlist.getId()).toString();
    }

    @Override
    protected final void onCreate() {
        super.onCreate();
        playerState = new IndexedItem();
        loadSubscription = new Pager<>(filterHolder.options);
        adapter = new TrackListAdapter(playlist, this, this, this, this,
                playerState, menuFragment.offsetSubject);
        ActivityAttachment.attach(menuFragment, adapter, playerState);
        playlistQueue = new PlaylistHeader(activity, adapter.sectionsState.source, playlist, Strings.get("action.play"));
        actionHandler = new PlaylistHeaderController(adapter, playlistQueue);
        sorter = new ButtonListAdapter(headerAdapter.getActions(), this);
        IndexedTrack indexedTrack = new IndexedTrack();
        EventDispatcher.register(menuFragment, indexedTrack, super.playerController).forwardTo(new TrackEventForwarder(super.trackHandler));
    }

    @Override
    final TrackItem getPlayerConfig() {
        return new TrackItem(TrackingTypes.SocialMixType.PLAYLIST, playlist.getId());
    }

    @Override public final void onPlayAll() {
        super.playerController.playAll(playlist, filterState, TrackingTypes.PlayScope.PLAYLIST);
    }

    public final void onRefresh() {
        reloadPlaylist(true);
    }

    public final Pager getPlaylistState() {
        return loadSubscription;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Each resume drops the earlier subscription before making a new one, so repeated resumes
        // never leave two observers.
        SubscriptionUtils.unsubscribe(trackDisposable);
        trackDisposable = getSession().getOfflineManager().observeChanges(playlist.getId(), "playlist", "track").lift(new SchedulerOperator(MainThreadScheduler.get())).observe(new Callback2<Track2>() {
            @Override
            public final void call(Object obj) {
                Track2 track = (Track2) obj;
                adapter.updateItem(track, UpdateKind.STATE);
                adapter.updateItem(track, UpdateKind.PROGRESS);
            }
        });
        SubscriptionUtils.unsubscribe(playbackDisposable);
        playbackDisposable = getSession().getOfflineManager().observeType("track").lift(new SchedulerOperator(MainThreadScheduler.get())).subscribe(new Callback2<Track2>() {
            @Override
            public final void call(Object obj) {
                Track2 track = (Track2) obj;
                adapter.updateItem(track, UpdateKind.STATE);
                adapter.updateItem(track, UpdateKind.PROGRESS);
            }
        });
        SubscriptionUtils.unsubscribe(playlistDisposable);
        playlistDisposable = getSession().getOfflineManager().observeStatus(playlist.getId(), "playlist").subscribeOn(StreamSchedulers.background()).observeOn(MainThreadScheduler.get()).subscribe(new Callback2<PlaylistChange>() {
            @Override
            public final void call(Object obj) {
                PlaylistChange event = (PlaylistChange)obj;
                // The playlist object is changed in place before the adapter redraws it.
                playlist.apply(event.getValue());
                adapter.updateItem(playlist, UpdateKind.STATE);
            }
        });
        settingsStore.addListener(eventBus);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Resume reloads with the refresh flag false.
        reloadPlaylist(false);
    }

    @Override
    protected final void onDetach() {
        super.onDetach();
        // Handles are nulled after unsubscribing so the next reload and resume start from fresh
        // subscriptions.
        SubscriptionUtils.unsubscribe(loadDisposable);
        SubscriptionUtils.unsubscribe(playlistDisposable);
        SubscriptionUtils.unsubscribe(playbackDisposable);
        SubscriptionUtils.unsubscribe(trackDisposable);
        playbackDisposable = null;
        trackDisposable = null;
        playlistDisposable = null;
        loadDisposable = null;
        // Removed here to pair with the addListener in onResume.
        settingsStore.removeListener(eventBus);
    }
}
