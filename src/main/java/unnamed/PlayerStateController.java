package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Controls player media / playback states
 */
public final class PlayerStateController {

    @NonNull public final DataSource player;
    @NonNull private final SceneNames sceneResolver;
    @NonNull private final SceneSwitcher sceneSwitcher;
    @NonNull private final SceneHost sceneHost;
    @NonNull final TrackMapper trackMapper;
    @NonNull final TrackStore trackStore;
    @Nullable PlayerItem currentItem;
    @NonNull final Navigator navigator;
    @NonNull private StateBuilder stateBuilder;

    /**
     * Shared by all instances; the static methods act on PlayerViewState itself.
     */
    private static final PlayerViewState sceneState = new PlayerViewState();

    public PlayerStateController(@NonNull DataSource streamStore, @NonNull SceneSwitcher sceneSwitcher,
                                 @NonNull SceneHost sceneHost, @NonNull TrackMapper trackMapper,
                                 @NonNull TrackStore trackStore, @NonNull StateBuilder stateBuilder,
                                 @NonNull Navigator navigator) {
        // Overwritten below by the given builder.
        this.stateBuilder = new StateBuilder();
        this.sceneResolver = new SceneNames();
        this.player = streamStore;
        this.sceneSwitcher = sceneSwitcher;
        this.sceneHost = sceneHost;
        this.trackMapper = trackMapper;
        this.trackStore = trackStore;
        this.stateBuilder = stateBuilder;
        this.navigator = navigator;
        // The item is taken here and refreshed each time it is read below.
        this.currentItem = this.player.getCurrentItem();
    }

    /** Maps the player's items to the tracks and episode details they stand for. */
    @NonNull ItemFactory.Mapper itemMapper = new ItemFactory.Mapper();
    /** Keeps what the user liked and disliked. */
    @NonNull final FavoritesManager dislikeHandler = FavoritesManager.get();
    /** Whether the player view is still to restore its saved scene (see consumeRestoreState). */
    private static boolean restoreState = true;

    /**
     * The player screen's form: its text formatter, queue and item mappers, issue reporter, link
     * factory and cache (see PlayerFragment).
     */
    public PlayerStateController(@NonNull DataSource player, @NonNull PlayerTextFormatter formatter,
                                 @NonNull PlayerQueueMapper queueMapper, @NonNull ItemFactory.Mapper itemMapper,
                                 @NonNull IssueReporter issueReporter, @NonNull DeepLinkFactory linkFactory,
                                 @NonNull LocalCache cache) {
        this(player, formatter, queueMapper, itemMapper, issueReporter, new StateBuilder(), cache);
        this.itemMapper = itemMapper;
    }

    /** The link that opens the lyrics with the player expanded. */
    public static DeepLink lyricsDeepLink() {
        return buildExpandedSettings();
    }

    /** The link that opens the audio settings. */
    public static DeepLink audioSettingsDeepLink() {
        return buildAudioSettings();
    }

    /** The player view chose its scene: later views don't restore the saved one again. */
    public static void consumeRestoreState() {
        restoreState = false;
    }

    /** The scene that the expanded player shows for what plays. */
    public final int getSavedScene() {
        return getExpandedSceneId();
    }

    public final void playNext() {
        player.skipToNext();
    }

    /**
     * Hears the track fetched again after it failed to play: the queue's copy takes its details.
     */
    static final class PlaybackIssueSubscriber implements io.reactivex.functions.Consumer<Track> {
        private final PlayerStateController controller;
        private final PlayerItem item;

        PlaybackIssueSubscriber(PlayerStateController controller, PlayerItem item) {
            this.controller = controller;
            this.item = item;
        }

        @Override
        public void accept(Track track) {
            int index = controller.player.getTracks().indexOf(item.track);
            if (index >= 0) {
                controller.player.removeTrack(index);
                controller.player.insertTrack(index, track);
            }
        }
    }

    //Player static methods

    //Initialize the PlayerViewState component
    public static void clearState() {
        PlayerViewState.initialize();
    }

    //Set whether the player should be shown expanded
    public static void setExpanded(boolean shouldExpand) { PlayerViewState.setExpanded(shouldExpand); }

    public static void dismissScene() {
        // Resets the view state to its collapsed form.
        PlayerViewState.initializeCollapsed();
    }

    public static boolean isExpanded() { return PlayerViewState.shouldExpand();}

    public static DeepLink buildAudioSettings() {
        SettingsDeepLink.Builder settingsDeepLinkBuilder = new SettingsDeepLink.Builder();
        settingsDeepLinkBuilder.setPage("play_audio_settings");
        // Settings open with the player expanded state as it is now.
        settingsDeepLinkBuilder.playerExpanded = PlayerViewState.shouldExpand();
        return settingsDeepLinkBuilder.build();
    }

    public static DeepLink buildExpandedSettings() {
        LyricsDeepLink.LyricsDeepLinkBuilder playerStateBuilder = new LyricsDeepLink.LyricsDeepLinkBuilder();
        playerStateBuilder.playerExpanded = true;
        return playerStateBuilder.build();
    }

    /**
     * True if any bit of the given mask is among the playback state's actions.
     */
    final boolean hasAction(long force) {
        return (this.player.getPlaybackState().getActions() & force) > 0;
    }

    //Get the scene id associated with the current player item, calls SceneNames
    public final int getExpandedSceneId() {
        int sceneId;
        // Order matters: ads win over live, live over podcast, podcast over full screen; otherwise
        // 3 or 1 by isMod.
        if (this.player.isAdPlaying()) {
            sceneId = 6;
        } else if (this.player.isLive()) {
            sceneId = 2;
        } else if (this.player.isPodcast()) {
            sceneId = 4;
        } else if (SceneNames.getContentType(this.player) == ContentState.FULL_SCREEN) {
            sceneId = 7;
        } else {
            sceneId = this.player.isMod() ? 3 : 1;
        }
        String str = SceneNames.TAG;
        // Builds a log message but the result is not used.
        new StringBuilder("PlayerScene, getExpandedSceneIdFrom = ").append(SceneNames.getSceneName(sceneId))
                .append(" expanded sceneId from: isMod = ").append(this.player.isMod()).append(" , listenContext = ")
                .append(SceneNames.getContentType(this.player)).append(".");
        Log2.debug();
        return sceneId;
    }

    /**
     * Playing means state 3.
     */
    public final boolean isPlaying() { return this.player.getState() == 3;}

    //Stops the playback instance
    public final void stopPlayback() {
        this.player.stop();
    }

    //Returns the current playback mode
    public final int getPlayerMode() {
        return this.player.getMode();
    }

    //Get current player item
    @Nullable
    public final PlayerItem getCurrentItem() {
        // The current item is read from the player each time and stored.
        this.currentItem = this.player.getCurrentItem();
        return this.currentItem;
    }

    //Get the track associated with the current player item
    @Nullable
    public final Track getCurrentTrack() {
        PlayerItem playerItem = getCurrentItem();
        // Null when there is no current item.
        return playerItem == null ? null : this.trackMapper.map(playerItem);
    }
}
