package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Drives the player's panel ({@link PlayerFragment}) from the player: the track that plays with
 * its title, artist, cover and position, whether it plays, the queue in the pager, and what the
 * user's offer lets the panel offer (going back, shuffle and repeat need full access to tracks
 * picked on demand). The panel hands the user's taps to it and to its controller.
 */
public final class PlayerPresenter implements CardPagerAdapter.ItemActionListener, CardPagerAdapter.UpdateListener,
        PlayerContract.SceneChangeListener {
    /** What the panel shows and does for the presenter. */
    public interface View extends CardPagerAdapter.ItemEventListener {
        void setSpeed(float speed);

        void setPage(int visibility);

        void setPageAnimated(int position, boolean instant);

        void setProgress(long position, long duration);

        void addPageListener(ViewPager.OnPageChangeListener listener);

        void setCurrentTrack(@NonNull Track track);

        void showAd(@NonNull Episode episode, @NonNull AdInfo adInfo);

        void setPlayerState(@NonNull DeepLink state);

        void setTitle(@NonNull CharSequence title);

        void setTrackInfo(CharSequence title, CharSequence message, CharSequence positive, CharSequence negative);

        void setDescription(String description);

        void setMetadata(@NonNull String currentDescription, @NonNull String totalDescription, @NonNull String endDescription);

        void setMetadataDetails(String title, String titleDescription, String subtitle, String subtitleDescription);

        void showOptions(String text, OptionsAction action, PlayerContract.ActionCallback callback);

        void setQueue(List<? extends PlayerItem> list);

        void setSceneListener(PlayerContract.SceneChangeListener listener);

        void setRepeatListener(@NonNull CardPagerAdapter.ItemActionListener listener);

        void setSeekListener(@NonNull CardPagerAdapter.UpdateListener listener);

        void setEnabled(boolean enabled);

        void hide();

        void showScene(int scene);

        void showTrackMenu(@NonNull Track track);

        void openDeepLink(@NonNull DeepLink deepLink);

        void setArtist(@NonNull CharSequence title);

        void showMessage(@NonNull String text);

        void setShuffle(boolean shuffle);

        void showPause();

        void setDuration(int position);

        void setCastVisible(boolean visible);

        void showLoading();

        void refreshItem(int position);

        void setAddToPlaylistVisible(boolean visible);

        void launchOfferScreen();

        void scrollToPage(int position);

        void setSeekForwardVisible(boolean visible);

        void hideSubscriptionLayerAnimated();

        void setAdapterPosition(int position);

        void setSeekBackwardVisible(boolean visible);

        void hideSubscriptionLayer();

        void setRepeatLevel(int level);

        void setSwipeEnabled(boolean enabled);

        void hideShuffle();

        void setLikeVisible(boolean visible);

        void hideRepeat();

        void setLiked(boolean liked);

        void hideMore();

        void setShuffleCheckable(boolean checkable);

        void hideDislike();

        void setLoadingVisible(boolean visible);

        void hidePrevious();

        void setPlayButtonVisible(boolean visible);

        void disablePrevious();

        void setLoadingTextVisible(boolean visible);

        void setQueueVisible(boolean visible);

        boolean isLoadingVisible();

        void showOfflineToast();

        void setLyricsVisible(boolean visible);

        void showCollapsedScene();

        void close();

        void clearPageListeners();

        void clearItemActionListener();

        void resetArtworkPlaceholder();

        void clearUpdateListener();

        @NonNull
        CardViewHolder.Callback getHolderCallback();

        @NonNull
        DeepLink getCurrentDeepLink();

        void disableShuffle();

        void onSponsoredCtaClicked();
    }

    /** The action that a message over the player offers. */
    public interface OptionsAction {
        void perform();
    }

    /** How the player's panel behaves; one way so far. */
    public static final class Config {
        public static final Config DEFAULT = new Config();

        private Config() {
        }
    }

    /** Hears the player's changes that the relay hands on. */
    static final class QueueObserver implements DataSource.Listener {
        private final PlayerPresenter presenter;

        QueueObserver(PlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onQueueChanged() {
            presenter.refreshQueue();
        }

        @Override
        public void onPlayingChanged() {
            presenter.update();
        }
    }

    final View view;
    final EventBus eventBus;
    final AudioPlayer dataSource;
    private final PlayerStateMapper stateMapper;
    final CastRouteProvider routeObserver;
    final Debouncer debouncer;
    final PlayerStateController controller;
    private final PlayerContract.PageListenerProvider pageListenerProvider;
    @Nullable
    ViewPager.OnPageChangeListener pageListener;
    final PlayerEventRelay queueSource;
    final EpisodeResolver loader;
    final PlaybackModeHandler repeatHandler;
    private final UserStatusProvider statusProvider;
    final NetworkMonitor connectivity;
    private final LyricsAvailability lyrics;
    private final PlayerViewStateCache viewStateCache;
    private final PlayerQueueMapper queueMapper = new PlayerQueueMapper();
    private final PlayerTextFormatter formatter = new PlayerTextFormatter();
    /** The spoken forms of what plays, its views' descriptions; the release date is not known here. */
    private final TrackInfoFormatter spoken = new TrackInfoFormatter(new TrackInfoFormatter.ReleaseLookup() {
        @Override
        public ReleaseInfo findRelease(String releaseId, String releaseType) {
            return new ReleaseInfo(null);
        }
    }, new StringFormatter());
    final PlayerTracker analytics = new PlayerTracker();
    final FavoritesManager favoritesManager = FavoritesManager.get();
    final ItemFactory.Mapper trackMapper = new ItemFactory.Mapper();
    /** Likes made here are the player's. */
    final OriginProvider originProvider = new OriginProvider();
    /** The page of what plays, which a tap on the player's header opens. */
    @NonNull
    private DeepLink contentLink = new EmptyDeepLink();

    public PlayerPresenter(@NonNull View view, @NonNull EventBus eventBus, @NonNull AudioPlayer player,
                           @NonNull PlayerStateMapper stateMapper, @NonNull CastRouteProvider routeProvider,
                           @NonNull Debouncer debouncer, @NonNull Session2 session, @NonNull Condition<AudioPlayer> castCondition,
                           @NonNull PlayerStateController controller, @NonNull PlayerContract.PageListenerProvider pageListenerProvider,
                           @NonNull PlayerEventRelay relay, @NonNull EpisodeResolver episodeResolver,
                           @NonNull PlaybackModeHandler modeHandler, @NonNull UserStatusProvider statusProvider,
                           @NonNull NetworkMonitor networkMonitor, @NonNull Config config,
                           @NonNull SponsoredTrackPresenter sponsoredPresenter, @NonNull LyricsAvailability lyrics,
                           @NonNull NetworkMonitor offlineManager, @NonNull PlayerViewStateCache viewStateCache) {
        this.view = view;
        this.eventBus = eventBus;
        this.dataSource = player;
        this.stateMapper = stateMapper;
        this.routeObserver = routeProvider;
        this.debouncer = debouncer;
        this.controller = controller;
        this.pageListenerProvider = pageListenerProvider;
        this.queueSource = relay;
        this.loader = episodeResolver;
        this.repeatHandler = modeHandler;
        this.statusProvider = statusProvider;
        this.connectivity = networkMonitor;
        this.lyrics = lyrics;
        this.viewStateCache = viewStateCache;
    }

    /**
     * The panel's views are up: the pager follows the user's swipes, and the panel shows the
     * queue and what plays.
     */
    public final void start() {
        view.setSceneListener(this);
        view.clearPageListeners();
        pageListener = pageListenerProvider.getPageListener();
        view.addPageListener(pageListener);
        refreshQueue();
    }

    /** Shows the queue in the pager, then what plays. */
    public final void refreshQueue() {
        view.setQueue(queueMapper.map(controller.player));
        update();
    }

    /**
     * Shows what plays: its title and artist, the play button's look and description, its
     * position, and the controls that the user's offer and the content allow.
     */
    final void update() {
        DataSource player = controller.player;
        PlayerItem item = player.getCurrentItem();
        controller.currentItem = item;
        if (stateMapper.toButtonLevel(player) == 1) {
            view.showPause();
        } else {
            view.hide();
        }
        view.setDescription(Strings.get(player.isPlaying() ? "action.pause" : "action.play").toString());
        if (item == null) {
            return;
        }
        view.setMetadataDetails(item.getTitle(), spoken.formatTitle(item, false, true), item.getArtistName(), spoken.formatSubtitle(item, true));
        // The header: the album of what plays over its artist.
        view.setArtist(item.getAlbumTitle() == null ? "" : item.getAlbumTitle());
        view.setTitle(item.getArtistName() == null ? "" : item.getArtistName());
        long duration = item.getDurationMillis();
        view.setProgress(player.getPosition(), duration);
        view.setMetadata(formatter.formatTime(player.getPosition()), DurationFormatter.describeDuration(item, "", duration),
                formatter.formatTime(duration - player.getPosition()));
        view.setAdapterPosition(player.getCurrentIndex());
        view.scrollToPage(player.getCurrentIndex());
        // A free offer plays mixes: no going back, no shuffle or repeat, no picking in the pager.
        if (!statusProvider.hasFullAccess() || !player.isMod()) {
            view.hidePrevious();
            view.hideShuffle();
            view.hideRepeat();
            view.setSwipeEnabled(false);
        }
        view.setRepeatLevel(player.getRepeatMode());
        view.setLiked(favoritesManager.isFavorite(item.track));
        view.setLyricsVisible(lyrics.isAvailable(item));
        view.setQueueVisible(player.isShowAll());
        view.setAddToPlaylistVisible(!item.isEpisode());
    }

    /** The player changed; the panel shows it (the app's bus tells the screens). */
    @Subscribe
    public void onPlaybackEvent(PlaybackEvent event) {
        update();
    }

    /** The link of the content that plays now, for the header's tap. */
    public final void updateDeepLink(@NonNull DeepLink link) {
        contentLink = link;
    }

    /** The panel opens on its collapsed scene: the full player's scene comes back when it slides up. */
    public final boolean shouldRestoreScene() {
        return viewStateCache.getScene() == 0 && controller.player.getCurrentItem() != null;
    }

    @Override
    public final void onSceneChanged(int scene) {
        viewStateCache.setScene(scene);
    }

    /** The user picked the item at the position in the pager: it plays, unless the queue is locked. */
    @Override
    public final void onItemAction(int position) {
        DataSource player = controller.player;
        if (position != player.getCurrentIndex() && !player.isQueueLocked() && statusProvider.hasFullAccess()) {
            player.setCurrentIndex(position, true);
        }
    }

    @Override
    public final void onUpdate(int position) {
        view.refreshItem(position);
    }

    /** Where a like comes from, for the user's library. */
    static final class OriginProvider {
        final String getOrigin() {
            return "player";
        }
    }
}
