/*
 * Shows one radio station's page and keeps it in step with the station's data and with playback.
 * initViews builds the adapter, header, presenter and button list that fetchTracks and the station
 * listener later fill. fetchTracks loads the station through radioService and, once a result
 * matches this station, marks the page loaded so onStart and onDataChanged skip further loads.
 * While the page is started, StationListener receives station updates; an update arriving while
 * this radio plays arms a delayed syncStation through RefreshHandler, and onStop runs any
 * still-pending sync at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A radio's page (a mix made around an artist, a genre or a theme): its header with the radio's
 * title and play button, the radio's favourite switch and an overview of the tracks it plays.
 * The header plays the radio, as does the link's autoplay.
 */
public final class RadioPage extends BasePage
        implements TrackActionHandler, SwitchRowHolder.Listener {

    @NonNull
    private final Radio station;

    private RadioPresenter presenter;
    private HeaderItemsAdapter adapter;
    private RadioHeaderBinder header;
    private AmxSectionBinder contentFragment;
    private ButtonListAdapter trackLoader;
    /**
     * Built from the station id; its actions feed trackLoader both when views are created and
     * after each successful load.
     */
    private final ContextActionBuilder rateLimiter;
    private RadioService radioService;

    private boolean pendingRefresh;
    @NonNull
    private final DataSource playerController;

    private Subscription subscription;

    /**
     * Set only by a successful, matching load, and never reset here; fetchIfNeeded uses it to skip
     * reloading, while onRefresh and onRetry reload regardless.
     */
    private boolean loaded;

    @NonNull
    private final StationEvents stationListener;
    @NonNull
    private final RadioEvents playlistRepository;
    /**
     * The station id playback was last started or loaded for; syncStation re-plays only when this
     * differs from station.id.
     */
    private String lastStationId;
    private Handler refreshHandler;

    public RadioPage(@NonNull final Radio station, @NonNull final PageArguments params) {
        // The page key passed up matches what getPageKey later returns, a RADIO item with this
        // station's id.
        super(params, new TrackItem(SocialMixType.RADIO, station.id));

        playlistRepository = AnalyticsContext.get().radioEvents;
        stationListener = new StationListener();
        playerController = PlayerManager.getInstance();
        pendingRefresh = false;
        lastStationId = null;
        loaded = false;

        this.station = station;
        rateLimiter = new ContextActionBuilder(7, this.station.id);
    }

    private void fetchTracks() {
        if (adapter != null) {
            adapter.setState(4);
        }
        // Disposing the previous subscription first keeps a single load in flight, so a slow
        // earlier result cannot overwrite a newer one.
        Subscriptions.dispose(subscription);
        subscription = radioService.loadStation(station.id)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Callback2<StationLoadResult>() {
                    @Override
                    public final void call(final StationLoadResult result) {
                        // A result for another station, or one arriving before initViews has
                        // created the presenter, is dropped and leaves loaded false.
                        if (isSameStation(result.station) && presenter != null) {
                            loaded = true;
                            presenter.setData(station, collectShuffledIds(result.tracks), result.tracks);
                            trackLoader.setItems(rateLimiter.buildActions());
                            // The menu's favourite entry follows the radio as loaded.
                            activity.invalidateOptionsMenu();
                            RadioPage.this.log("content_loaded");
                            // Recording the id here means a later syncStation for the same station
                            // will not restart playback.
                            lastStationId = station.id;
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public final void call(final Throwable e) {
                        // The throwable is mapped to an error view shown by the adapter, and the
                        // presenter is switched to state 8.
                        adapter.setError(ErrorViews.create(getFragmentContext(), ErrorMapper.map(e)));
                        presenter.setState(8);
                    }
                });
    }

    private void fetchIfNeeded() {
        if (!loaded) {
            fetchTracks();
        }
    }

    private void reloadPlaylist() {
        super.refreshData.playLabel(new Label(station.id, station.title), true, PlayScope.RADIO);
    }

    /**
     * Both the id and the RADIO scope must match, because another mix can share the same id.
     */
    private boolean isCurrentStationPlaying() {
        final PlayRequest request = playerController.getCurrentRequest();
        // The id comparison is case-sensitive here, unlike isSameStation; a null current request
        // counts as not playing.
        if (request != null && station.id.equals(request.id)
                && request.scope == PlayScope.RADIO) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs either from RefreshHandler after the delay or directly from onStop; in both cases it
     * clears pendingRefresh, even when nothing is played.
     */
    private void syncStation() {
        if (isCurrentStationPlaying()) {
            boolean differentStation;
            if (lastStationId != null && lastStationId.equals(station.id)) {
                differentStation = false;
            } else {
                differentStation = true;
            }
            if (differentStation) {
                playerController.play(PlayRequestFactory.create(station.id, PlayScope.RADIO, null, false, false));
                lastStationId = station.id;
            }
        }
        pendingRefresh = false;
    }

    private boolean isSameStation(@Nullable final Radio label) {
        if (label != null) {
            if (label != station) {
                // Two distinct Radio objects still count as the same station when their ids match
                // ignoring case, e.g. "Abc" and "abc".
                if (!station.id.equalsIgnoreCase(label.id)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the distinct non-empty C() values of the tracklist in random order; for values a, b,
     * a and "" the result holds a and b, shuffled. An empty tracklist yields an empty list. The
     * loop leaves the cursor positioned on its last track.
     */
    private static List<String> collectShuffledIds(final Tracklist cursor) {
        Set set;
        set = new HashSet<>();
        int count;
        count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.setCurrentIndex(i);
            String s;
            s = cursor.current().C();
            if (!TextUtils.isEmpty(s)) {
                set.add(s);
            }
        }
        ArrayList list1;
        list1 = new ArrayList<>(set);
        Collections.shuffle(list1);
        return list1;
    }

    public final void onDetachPlayer() {
        // Skipped while the activity is finishing, so a hidden player does not update a page that
        // is going away.
        if (contentFragment != null && !ActivityStateUtils.isFinishing(activity)) {
            contentFragment.onPlayerHidden();
        }
    }

    @Override
    protected final ComponentInjector createContentFragment() {
        contentFragment = new AmxSectionBinder();
        return contentFragment;
    }

    @Override
    protected final void setupFragmentAdapter(final Fragment fragment) {
        // Only the fragment created by createContentFragment is wired up; the objects handed over
        // are those built in initViews, which therefore has to run first.
        if (contentFragment == fragment) {
            contentFragment.setPresenter(new ProfileHeroConfig(adapter, header, presenter, tracker,
                    trackLoader, this, this));
            header.updateHeader();
        }
    }

    public final void onItemClick(@NonNull final View view, @NonNull final Track track) {
        header.updateHeader();
    }

    /**
     * A tap on a track of the overview: a radio plays its tracks in its own order, so the tap
     * only brings the header back.
     */
    @Override
    public final void onTrackClick(@NonNull final Track track) {
        if (header != null) {
            header.updateHeader();
        }
        onItemSelected(track);
    }

    /**
     * The switch of the header row: the radio becomes a favourite of the user, or no longer is.
     */
    @Override
    public final void onFavoriteChanged(@NonNull final Radio radio, final boolean favorite) {
        playlistRepository.setFavorite(radio, favorite);
        // The favourite flag itself is not used; this redraws the list and loads the station only
        // if no successful load has happened yet.
        onDataChanged(favorite);
        activity.invalidateOptionsMenu();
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
    public final void onPause() {
        super.onPause();
        if (adapter != null) {
            // The adapter's overview is closed on every pause, with failures on close ignored.
            IoUtils.closeQuietly(adapter.overview);
        }
    }

    @Override
    protected final void onAttachActivity(final Activity activity) {
        super.onAttachActivity(activity);
        radioService = AnalyticsContext.get().radioService;
    }

    public final void onItemSelected(@NonNull final Track track) {

    }

    public final void onTrackDiscovered(@NonNull final String s) {
        final HeaderItemsAdapter adapter = this.adapter;
        // The list is replaced by a single header item with the footer turned on, then the
        // discovery is recorded for this station.
        adapter.hasFooter = true;
        final List<SectionItem> list;
        list = new ArrayList<>();
        list.add(new DetailHeaderItem(adapter.header));
        adapter.setItems(list);
        playlistRepository.recordDiscovery(station, PlayScope.RADIO, s);
        this.adapter.notifyDataSetChanged();
        if (isCurrentStationPlaying()) {
            // The toast appears only when this radio is the one playing, since only then does the
            // discovery affect the next track.
            ButtonLabels.show(Strings.get("toast.mix.discoveryrate.success.nexttrack"), false);
        }
    }

    protected final void addMenuItems(final List<MenuActions.MenuAction> list) {
        final int i;
        if (station.favorite) {
            // 53 is offered for a station that is already a favourite, 52 for one that is not;
            // setListener maps these back to the switch.
            i = 53;
        } else {
            i = 52;
        }
        list.add(MenuActions.getActionWithState(i, true, station));
        // Share (54) is listed always but enabled only while the app reports being online.
        list.add(MenuActions.getActionWithState(54, getAppComponent().isOnline(), station));
    }

    /**
     * An action of the page's menu: the favourite entry (52, 53) does what the header's switch
     * does, share (54) shares the radio.
     */
    @Override
    public final void setListener(final ToolbarHost host, final MenuActions.MenuAction action) {
        if (action.actionId == 54) {
            ContentShare.share(host, station.title);
        } else {
            // Any other id is treated as the favourite entry: 52 makes the radio a favourite, and
            // 53 (or any other id) removes it.
            onFavoriteChanged(station, action.actionId == 52);
        }
    }

    public final void onRetry() {
        fetchTracks();
    }

    @Override
    public final Fragment getFragment() {
        return contentFragment;
    }

    @Nullable
    @Override
    protected final String buildStationPath() {
        return "/radio/" + station.id;
    }

    @Override
    protected final  void initViews() {
        super.initViews();

        final boolean hasStreaming;
        CharSequence sequence;
        hasStreaming = AppConfig.getInstance().hasAccess(AccessLevel.FULL);
        sequence = AnalyticsContext.get().resources.labels.getHeaderLabel(PlayScope.RADIO, hasStreaming);
        // The cast assumes createContentFragment has already set contentFragment to a
        // HeroHeaderFragment.
        adapter = new HeaderItemsAdapter(this, this, this,
                ((HeroHeaderFragment) contentFragment).offsetSubject);
        header = new RadioHeaderBinder(activity, new RecyclerView.OnScrollListener() {
        }, station, sequence);
        // The presenter wraps the adapter and header, so both must exist before this line.
        presenter = new RadioPresenter(adapter, header);
        trackLoader = new ButtonListAdapter(rateLimiter.buildActions(), this);
        refreshHandler = new RefreshHandler(activity, this);
        final IndexedTrack trackIndex = new IndexedTrack();
        EventDispatcher.create(contentFragment, trackIndex, super.refreshData).addListener(new TrackEventForwarder(
                super.tracker));
    }

    @Override
    protected final TrackItem getPageKey() {
        return new TrackItem(SocialMixType.RADIO, station.id);
    }

    @Override
    public final void onVisible() {
        reloadPlaylist();
    }

    public final void onRefresh() {
        fetchTracks();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The listener is registered only between onStart and onStop, so station events while
        // stopped are not seen.
        playlistRepository.addListener(stationListener);
        fetchIfNeeded();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Subscriptions.dispose(subscription);
        playlistRepository.removeListener(stationListener);
        // Pending delayed syncs are cancelled here; the check below then runs a sync that was
        // still due, so it is not lost.
        refreshHandler.removeCallbacksAndMessages(null);
        if (pendingRefresh) {
            syncStation();
        }
    }

    final class StationListener extends StationEvents {
        @Override
        public final void onStationError(@NonNull final Radio label) {
            if (!isSameStation(label) || adapter == null) {
                return;
            }
            ButtonLabels.show(Strings.get("message.error.server.v2"), false);
            final HeaderItemsAdapter adapter = RadioPage.this.adapter;
            // On error the footer is turned off and the list rebuilt from the adapter's own state.
            adapter.hasFooter = false;
            adapter.rebuild();
            RadioPage.this.adapter.notifyDataSetChanged();
        }

        @Override
        public final void onStationLoaded(@NonNull final Radio label, @NonNull final Tracklist cursor) {
            if (!isSameStation(label) || adapter == null) {
                return;
            }
            adapter.setData(station, collectShuffledIds(cursor), cursor);
            adapter.notifyDataSetChanged();
            pendingRefresh = false;
            // Cancelling any earlier timer means rapid updates lead to a single sync, 4000 ms
            // after the last one.
            refreshHandler.removeCallbacksAndMessages(null);
            if (isCurrentStationPlaying()) {
                // Sync playback with the updated station after a short delay
                pendingRefresh = true;
                refreshHandler.sendEmptyMessageDelayed(0, 4000L);
            }

        }
    }

    static final class RefreshHandler extends ContextWeakHandler<RadioPage> {

        public RefreshHandler(@NonNull final Context context, @NonNull final RadioPage page) {
            super(context, page);
        }

        @Override
        public final boolean handleMessage(@NonNull final Context context,
                @NonNull final Message message, @NonNull final RadioPage o) {
            // Every message, whatever its content, triggers syncStation on the page and is
            // reported as handled.
            o.syncStation();
            return true;
        }
    }
}
