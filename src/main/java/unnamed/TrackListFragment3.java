/*
 * Lists a profile's tracks in a mode set by contextType, where 0 and other values choose different
 * registry callbacks, load types and play queues. onResume registers the callbacks and calls
 * loadContent, and the container registry answers through ContainerCallbacksA or B. Those
 * callbacks forward to handleTracksLoaded or handleLoadError, which ignore reports for other
 * profile ids. The loaded list is kept in tracks so playTrack can hand the whole list to the
 * player. onStop removes the registry listener and unregisters the selection dispatcher.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.deezer.navigation.deeplink.DeepLinkException;

import java.util.ArrayList;
import java.util.List;

public class TrackListFragment3 extends BaseRefreshScreen implements LinkOpener, PageListener, ItemSelectionListener, SwipeRefreshLayout.OnRefreshListener, SelectionDispatcher.ItemCallback {
    /**
     * Set once in the static initializer.
     */
    private static final String simpleName;
    @NonNull
    private final TrackPreviewController clickHandler;
    @NonNull
    private final Listener<Track> menuHandler;
    @NonNull
    private final ContainerListener listener;
    @NonNull
    private final SelectionDispatcher trackPresenter;
    @NonNull
    private final NoModSnackbar trackContainerLogger;
    @NonNull
    private final ContainerRegistry containerRegistry;
    @NonNull
    private final Profile profile;
    private final int contextType;
    private final boolean showMenu;
    /**
     * Last list reported for this profile; playTrack hands it whole to the player.
     */
    @NonNull
    private List<Track> tracks;
    @Nullable
    private ProfileTrackAdapter adapter;
    @NonNull
    private PreviewSnackbarState viewState;

    public TrackListFragment3(int contextType, @NonNull ScreenContext animation, @NonNull Profile profile, boolean showMenu) {
        super(animation);
        this.trackPresenter = new SelectionDispatcher(this);
        this.tracks = new ArrayList<>();
        this.containerRegistry = AppContext.d().containerRegistry;
        this.contextType = contextType;
        this.profile = profile;
        // buildAudioContext reads contextType and profile, so both have to be assigned before this
        // line, as they are.
        this.menuHandler = new Listener<>(new TrackMenuFactory(animation, buildAudioContext(), null, true, false, true));
        this.showMenu = showMenu;
        this.clickHandler = new TrackPreviewController(this.menuHandler);
        this.viewState = new PreviewSnackbarState();
        this.trackContainerLogger = new NoModSnackbar(3, "track_container_origin");
        // Type 0 gets ContainerCallbacksB; any other type gets ContainerCallbacksA.
        if (this.contextType == 0) {
            this.listener = new ContainerCallbacksB();
        } else {
            this.listener = new ContainerCallbacksA();
        }
    }

    /**
     * Errors for other profile ids are ignored. For this profile it shows error items with state 8
     * when an adapter exists, and it stops refreshing either way.
     */
    private void handleLoadError(String markerId, Content error) {
        if (this.profile.getId().equals(markerId)) {
            if (this.adapter != null) {
                this.adapter.setError(ErrorItems.create(this.context, error));
                this.adapter.setState(8);
            }
            stopRefreshing();
        }
    }

    /**
     * Reports for other profile ids are ignored. Otherwise the list is stored for playback and
     * shown (null as empty), with state 16 for an empty list and 1 otherwise, and refreshing
     * stops.
     */
    private void handleTracksLoaded(String markerId, List<Track> items) {
        if (this.profile.getId().equals(markerId)) {
            boolean handled = false;
            this.tracks = items;
            if (this.adapter != null) {
                this.adapter.items.setItems(items == null ? new ArrayList<>() : items);
                if (ListUtils.isEmpty(items)) {
                    handled = this.adapter.setState(16);
                } else {
                    handled = this.adapter.setState(1);
                }
            }
            stopRefreshing();
            // With no adapter, there is nothing to refresh.
            if (!handled && this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @NonNull
    private TrackQueue buildAudioContext() {
        switch (this.contextType) {
            case 0: {
                TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(PlayScope.USER_TRACKS, this.profile.getId());
                builder.contentState = ContentState.DEFAULT;
                return builder.withMix(SocialMixType.PLAYLIST_TRACKS, this.profile.getId()).build();
            }
            case 1: {
                TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(PlayScope.USER_TRACKS, this.profile.getId());
                builder.contentState = ContentState.DEFAULT;
                return builder.withMix(SocialMixType.RECENT_TRACKS, this.profile.getId()).build();
            }
            default: {
                StringBuilder append = new StringBuilder("Unknown audio context for type ");
                append.append(this.contextType);
                DebugLog.error();
                TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(PlayScope.PROFILE, this.profile.getId());
                builder.contentState = ContentState.DEFAULT;
                return builder.withMix(SocialMixType.TRACK_MIX, this.profile.getId()).build();
            }
        }
    }

    public void onTrackVisible(@NonNull View v, @NonNull Track item) {
        this.trackContainerLogger.onDisabledClick(v);
    }

    /**
     * The queue context is rebuilt here, and rows are redrawn after playback starts.
     */
    public void playTrack(@NonNull Track track) {
        TrackQueue audioContext = buildAudioContext();
        PlayerManager.getInstance().play(this.tracks, track, audioContext, true);
        onPlaybackStarted();
    }

    /** The row of the track that now plays shows it. */
    private void onPlaybackStarted() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void openDeepLink(@NonNull String deeplink) {
        try {
            ((DeepLinkNavigator.Factory) null).getHandler(this.context).handleUrl(deeplink).execute();
        } catch (DeepLinkException e) {
            DebugLog.warn();
        }
    }

    @Override
    public void configureList(ListConfigurator tmpConfig) {
        assert this.adapter != null;
        tmpConfig.apply(new ListenerOnlyConfig(this.adapter, this));
    }

    @Override
    protected void loadContent(boolean hasItem) {
        int type;
        if (this.contextType == 0) {
            type = 2;
        } else {
            type = 4;
        }
        if (!hasItem) {
            type |= 0x80000000;
        }
        this.containerRegistry.load(this.profile.getId(), type);
    }

    public void showTrackMenu(@NonNull Track track) {
        // The context action for this track runs through the selection dispatcher, behind the
        // connection check.
        OfflineDialogs.runWhenConnected(this.context, ContextActions.createAction(this.trackPresenter, track));
    }

    public boolean onTrackLongClick(@NonNull View v, @NonNull Track item) {
        // The preview shares viewState with the presenter, which setupViews attaches. Returning
        // true consumes the long press.
        this.clickHandler.startPreview(item, this.context, v, this.viewState);
        return true;
    }

    @Override
    public void onStop() {
        // Undoes the listener and dispatcher registration that onResume performs.
        this.containerRegistry.removeListener(this.listener);
        this.trackPresenter.unregister();
    }

    public void onTrackMenuClick(@NonNull View v, @NonNull Track song) {
        this.menuHandler.show(song, v);
    }

    @Override
    public void onItem(Track item) {
        if (this.adapter != null) {
            // Refreshes only the row of the changed track.
            this.adapter.refreshItem(item, null);
        }
    }

    @Override
    public void setupViews() {
        IndexedItem indexedTrack = new IndexedItem();
        this.adapter = new ProfileTrackAdapter(this, this, this, indexedTrack);
        ActivityAttachment.attach(getHost(), this.adapter, indexedTrack);
        // Gives the presenter the same preview state that long-press previews write to.
        this.presenter.attachPreviewState(this.viewState);
    }

    @Override
    public void onResume() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        this.trackPresenter.register();
        // The registry listener is added before loadContent asks for data, so the reply has a
        // receiver.
        this.containerRegistry.addListener(this.listener);
        loadContent(false);
    }

    @Override
    public void onShow() {
        // Disposes the logger's tracking handle whenever the screen is shown.
        Subscriptions.dispose(this.trackContainerLogger.trackingHandle);
    }

    @Override
    public void onHide() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    static
    {
        simpleName = TrackListFragment3.class.getSimpleName();
    }

    /**
     * Used for any contextType other than 0; it forwards updates and errors to the shared
     * handlers.
     */
    final class ContainerCallbacksA extends ContainerCallbacksBase {
        public void onTracksUpdated(String markerId, List<Track> items) {
            TrackListFragment3.this.handleTracksLoaded(markerId, items);
        }

        public void onItemUpdated(String markerId, Content error) {
            TrackListFragment3.this.handleLoadError(markerId, error);
        }
    }

    /**
     * Used for contextType 0; it forwards loaded lists and errors to the shared handlers.
     */
    final class ContainerCallbacksB extends ContainerCallbacksBase {
        ContainerCallbacksB() {
        }

        public void onTracksLoaded(String markerId, List<Track> items) {
            TrackListFragment3.this.handleTracksLoaded(markerId, items);
        }

        public void onItemChanged(String markerId, Content error) {
            TrackListFragment3.this.handleLoadError(markerId, error);
        }
    }
}
