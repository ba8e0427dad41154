package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RadioPage extends BasePage
        implements SearchController, ItemMenuProvider, TrackItemBinder.Callbacks, OnRefreshListener {

    @NonNull
    private final Label station;

    private RadioPresenter presenter;
    private HeaderItemsAdapter adapter;
    private RadioHeaderBinder header;
    private AmxSectionBinder contentFragment;
    private ButtonListAdapter trackLoader;
    private final ContextActionBuilder rateLimiter;
    private final Listener<Track> swipeHelper;
    private RadioService radioService;

    private boolean pendingRefresh;
    @NonNull
    private final DataSource playerController;
    @NonNull
    private final PlaybackEvents eventBus;
    @NonNull
    private final ContentCallback contentListener;

    private Subscription subscription;

    private boolean loaded;

    @NonNull
    private final StationCallback stationListener;
    @NonNull
    private final RadioEvents playlistRepository;
    private String lastStationId;
    private Handler refreshHandler;

    public RadioPage(@NonNull final Label station, @NonNull final PageParams params) {
        super(params, new TrackItem(PlayContext.SocialMixType.RADIO, station.id));

        eventBus = AnalyticsContext.get().playbackEvents;
        playlistRepository = AnalyticsContext.get().radioEvents;
        contentListener = new ContentListener();
        stationListener = new StationListener();
        playerController = PlayerManager.get();
        pendingRefresh = false;
        lastStationId = null;
        loaded = false;

        this.station = station;
        rateLimiter = new ContextActionBuilder(7, this.station.id);
        swipeHelper = new Listener<>(new TrackClickAdapter(getContext(), null, null, true, true, false));
    }

    private void fetchTracks() {
        if (adapter != null) {
            adapter.setState(4);
        }
        // Cancel any earlier request so only one load is in flight and an older response cannot
        // land after a newer one.
        Subscriptions.unsubscribe(subscription);
        subscription = radioService.getFavorites(station.id, AppConfig.session())
                .transform(RxUtils.bind(new FavoriteTransformer()))
                .observeOn(Schedulers.main())
                .subscribe(new Callback2<StationLoadResult>() {
                    @Override
                    public final void call(final StationLoadResult result) {
                        // Results for another station, or arriving once views are gone (presenter
                        // null), are dropped so they cannot overwrite this page.
                        if (isSameStation(result.station) && presenter != null) {
                            loaded = true;
                            presenter.setData(station, collectShuffledIds(result.tracks), result.tracks);
                            trackLoader.setItems(rateLimiter.buildActions());
                            RadioPage.this.logEvent("content_loaded");
                            // Record the key now loaded so a later syncStation does not restart
                            // playback for data already shown.
                            lastStationId = station.key;
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void call(final Throwable e) {
                        // adapter and presenter are dereferenced without null checks here, unlike
                        // the success path, so this relies on initViews having run before
                        // fetchTracks.
                        adapter.setError(ErrorFormatter.format(getContext(), ErrorConverter.convert(e)));
                        presenter.setState(8);
                    }
                });
    }

    /**
     * loaded turns true only after a successful fetch, so onStart and onDataChanged keep retrying
     * until one succeeds; onRefresh and onRetry always fetch.
     */
    private void fetchIfNeeded() {
        if (!loaded) {
            fetchTracks();
        }
    }

    private void reloadPlaylist() {
        super.refreshData.load(station, true, PlayContext.PlayScope.RADIO);
    }

    /**
     * Both the id and the RADIO mix type must match, because another mix type can share the same
     * id.
     */
    private boolean isCurrentStationPlaying() {
        final PlayRequest request = playerController.getCurrentRequest();
        if (request != null && request.getId().equals(station.id)
                && request.getSocialMixType() == PlayContext.SocialMixType.RADIO) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Playback restarts only when this station is playing and its key differs from the last key
     * synced or loaded; pendingRefresh is cleared in every case, so a later onStop does not sync
     * again.
     */
    private void syncStation() {
        if (isCurrentStationPlaying()) {
            boolean differentStation;
            // A null lastStationId counts as a different station, so the first sync after
            // construction always restarts playback.
            if (lastStationId != null && lastStationId.equals(station.key)) {
                differentStation = false;
            } else {
                differentStation = true;
            }
            if (differentStation) {
                playerController.play(station.id, PlayContext.SocialMixType.RADIO);
                lastStationId = station.key;
            }
        }
        pendingRefresh = false;
    }

    /**
     * Identity is checked first, then ids compared ignoring case; a null label never matches.
     */
    private boolean isSameStation(@Nullable final Label label) {
        if (label != null) {
            if (label != station) {
                if (!StringUtils.equalsIgnoreCase(station.id, label.id, true)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty or null ids are skipped and duplicates merged through the set, so the result has each
     * non-empty id once, in random order; an empty cursor gives an empty list.
     */
    private static List<String> collectShuffledIds(final TrackCursor cursor) {
        Set set;
        set = new HashSet<>();
        int count;
        count = cursor.size();
        for (int i = 0; i < count; i++) {
            cursor.moveTo(i);
            String s;
            s = cursor.currentId();
            if (!TextUtils.isEmpty(s)) {
                set.add(s);
            }
        }
        ArrayList list1;
        list1 = new ArrayList<>(set);
        Collections.shuffle(list1);
        return list1;
    }

    @Override
    public final void onDetachPlayer() {
        if (contentFragment != null && !ActivityUtils.isDetached(activity)) {
            contentFragment.refresh();
        }
    }

    protected final FragmentInjector createContentFragment() {
        contentFragment = new AmxSectionBinder();
        return contentFragment;
    }

    protected final void setupFragmentAdapter(final Fragment fragment) {
        if (contentFragment == fragment) {
            contentFragment.setListeners(new ProfileHeroConfig(adapter, header, presenter, tracker,
                    trackLoader, this, this));
        }
    }

    public final void onItemClick(@NonNull final View view, @NonNull final Track track) {
        header.updateHeader();
    }

    public final void onItemDismissed(@NonNull final Track track) {

    }

    @Override
    protected final void onLoadFailed(@Nullable final String s, @IntRange(from = -1) final int i) {
        reloadPlaylist();
    }

    public final void onDataChanged(final boolean z) {
        adapter.notifyDataSetChanged();
        fetchIfNeeded();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (adapter != null) {
            IoUtils.close(adapter.overview);
        }
    }

    @Override
    protected final void onAttachActivity(final Activity activity) {
        super.onAttachActivity(activity);
        radioService = AppComponents.of(activity).playerManager.get();
    }

    public final void onItemSelected(@NonNull final Track track) {

    }

    /**
     * The list is replaced by only the header item before the discovery is recorded; the toast
     * appears only when this station is currently playing.
     */
    public final void onTrackDiscovered(@NonNull final String s) {
        final HeaderItemsAdapter adapter = this.adapter;
        adapter.hasFooter = true;
        final List<HolderItem> list;
        list = new ArrayList<>();
        list.add(new HeaderItem(adapter.header));
        // adapter is a local copy of the field, so this dereference throws if called before
        // initViews.
        adapter.setItems(list);
        playlistRepository.recordDiscovery(station, PlayContext.PlayScope.RADIO, s);
        this.adapter.notifyDataSetChanged();
        if (isCurrentStationPlaying()) {
            ButtonLabels.show(Strings.get("toast.mix.discoveryrate.success.nexttrack"), false);
        }
    }

    /**
     * Action 53 is used when the station is liked and 52 otherwise; action 54 is enabled from the
     * app component state.
     */
    protected final void addMenuItems(final List<MenuActions.MenuAction> list) {
        final int i;
        if (station.liked) {
            i = 53;
        } else {
            i = 52;
        }
        list.add(MenuActions.getActionWithState(i, true, station));
        list.add(MenuActions.getActionWithState(54, getAppComponent().isEnabled(), station));
    }

    public final boolean onItemLongClick(@NonNull final View view, @NonNull final Track track) {
        return false;
    }

    public final void onItemSwiped(@NonNull final View view, @NonNull final Track track) {
        swipeHelper.handle(track, view);
    }

    public final void onRetry() {
        fetchTracks();
    }

    public final Fragment getContentFragment() {
        return contentFragment;
    }

    @Nullable
    protected final String buildStationPath() {
        return "/radio/" + station.id;
    }

    /**
     * contentFragment must already be created by createContentFragment, since its listView is read
     * through a cast to HeroHeaderFragment.
     */
    @Override
    protected final  void initViews() {
        super.initViews();

        final boolean hasStreaming;
        CharSequence sequence;
        hasStreaming = AppConfig.get().has(Features.SubscriptionType.STREAMING);
        sequence = AnalyticsContext.get().sequenceFactory.builder.build(PlayContext.PlayScope.RADIO, hasStreaming);
        adapter = new HeaderItemsAdapter(this, this, this,
                ((HeroHeaderFragment) contentFragment).listView);
        header = new RadioHeaderBinder(activity, adapter.view, station, sequence);
        presenter = new RadioPresenter(adapter, header);
        // Actions built from rateLimiter are shown before any data loads and rebuilt after each
        // successful fetch.
        trackLoader = new ButtonListAdapter(rateLimiter.buildActions(), this);
        refreshHandler = new RefreshHandler(activity, this);
        final IndexedTrack trackIndex = new IndexedTrack();
        EventDispatcher.create(contentFragment, trackIndex, super.refreshData).addListener(new TrackEventForwarder(
                super.tracker));
    }

    @Override
    protected final TrackItem getPageKey() {
        return new TrackItem(PlayContext.SocialMixType.RADIO, station.id);
    }

    @Override
    public final void onVisible() {
        reloadPlaylist();
    }

    public final void onRefresh() {
        fetchTracks();
    }

    /**
     * Listeners are registered here and removed in onStop so events reach the page only while
     * started.
     */
    @Override
    protected final void onStart() {
        super.onStart();
        eventBus.addListener(contentListener);
        playlistRepository.addListener(stationListener);
        fetchIfNeeded();
    }

    /**
     * The subscription is cancelled so a load finishing after stop cannot update the views.
     */
    @Override
    protected final void onStop() {
        super.onStop();
        Subscriptions.unsubscribe(subscription);
        eventBus.removeListener(contentListener);
        playlistRepository.removeListener(stationListener);
        // Queued syncs are removed here, so when one was still pending it is run at once below
        // instead of being dropped.
        refreshHandler.removeCallbacksAndMessages(null);
        if (pendingRefresh) {
            syncStation();
        }
    }

    final class StationListener extends StationEvents {
        /**
         * Errors for other stations, or before views exist, are ignored; otherwise the footer is
         * hidden and the list rebuilt.
         */
        public final void onStationError(@NonNull final Label label) {
            if (!isSameStation(label) || adapter == null) {
                return;
            }
            ButtonLabels.show(Strings.get("message.error.server.v2"), false);
            final HeaderItemsAdapter adapter = RadioPage.this.adapter;
            adapter.hasFooter = false;
            adapter.rebuild();
            RadioPage.this.adapter.notifyDataSetChanged();
        }

        public final void onStationLoaded(@NonNull final Label label, @NonNull final TrackCursor cursor) {
            if (!isSameStation(label) || adapter == null) {
                return;
            }
            adapter.setData(station, collectShuffledIds(cursor), cursor);
            adapter.notifyDataSetChanged();
            pendingRefresh = false;
            // Drop any sync already queued, so only the most recent load schedules one and a stale
            // message cannot replay an older state.
            refreshHandler.removeCallbacksAndMessages(null);
            if (isCurrentStationPlaying()) {
                // Sync playback with the updated station after a short delay
                pendingRefresh = true;
                refreshHandler.sendEmptyMessageDelayed(0, 4000L);
            }

        }
    }

    final class ContentListener extends ContentEvents {

    }

    /**
     * Holds the page through ContextWeakHandler and calls syncStation for any message it receives.
     */
    static final class RefreshHandler extends ContextWeakHandler {

        public RefreshHandler(@NonNull final Context context, @NonNull final RadioPage page) {
            super(context, page);
        }

        @Override
        protected final boolean handleMessage(@NonNull final Context context,
                @NonNull final Message message, @NonNull final Object o) {
            ((RadioPage) o).syncStation();
            return true;
        }
    }
}
