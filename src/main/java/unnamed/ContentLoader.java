/*
 * Loads a chosen container's content and starts playback, keeping track of which container is
 * loading or playing and reporting those states to a listener. Each play method wraps its content
 * in a LoadTask and calls enqueueLoad, which goes through handleContainerClick and, if the
 * ActionDispatcher runs the action, calls submit to push the task onto loadSubject; the open
 * methods instead dispatch a deep-link action. The chain built in the constructor, whose handle
 * start stores and stop disposes, either toggles playback of a resumable task's container that is
 * already playing or runs createLoadObservable, which loads, plays and calls sendLoading and
 * sendStoppedLoading. currentContainer is the state shared by those reports, the onItemSelected
 * and onItemReplaced callbacks and handleContainerClick. A task that fails with a network error
 * and allows retries is re-enqueued at most once, wrapped in WrappedTask.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.SparseArray;

import com.deezer.android.ui.fragment.handler.helper.EmptyCollectionException;
import com.deezer.core.sponge.exceptions.NetworkException;
import com.deezer.navigation.deeplink.DeepLinkException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.RemoteLoader.Mapper;

/**
 * Helper class to load content into queue from a container
 * Manage container states by implementing {@link ContainerWatcher.TrackEventListener}
 */
public class ContentLoader implements ContainerWatcher.TrackEventListener {

    private static final String LOG_TAG = ContentLoader.class.getSimpleName();
    /**
     * Turns a TracksResponse into its getTracks list; TracksByIdTask and PlaylistTracksTask apply
     * it before playableTracksFilter.
     */
    private static final fnu<? super TracksResponse, ? extends List<Track>> TRACKS_MAPPER = new fnu<TracksResponse, List<Track>>() {
        @Override
        public final List<Track> a(TracksResponse response) {
            return response.getTracks();
        }
    };

    /**
     * Built in the constructor with this loader passed as its listener; start registers it with
     * its own eventSource, stop unregisters that source.
     */
    public final ContainerWatcher        loader;
    /**
     * Package-visible so LoadGuard can check whether a scope is restricted before submitting.
     */
    final        PlaybackRules           playbackRules;
    @NonNull
    final        Context                 context;
    private final ActionDispatcher       actionDispatcher;
    /**
     * Nullable; when set, it is told a task finished both from the toggle shortcut in the load
     * chain and from the last callback in createLoadObservable.
     */
    public       LoadListener            loadListener;
    /**
     * Nullable; receives the states sent by sendLoading, sendStoppedLoading and
     * handleContainerClick and the forwarded onItemSelected and onItemReplaced calls.
     */
    Listener      listener;
    // fields identifying current container
    TrackItem     currentContainer;
    /**
     * Built once in the constructor on top of loadSubject; start keeps the handle it returns in
     * subscription.
     */
    private fms<LoadTask>  loadChain;
    private fni   subscription;
    /**
     * Receives every task passed to submit.
     */
    private fve<LoadTask<?>> loadSubject = fve.b();
    @NonNull
    private final GenreRepository containerRepository;
    @NonNull
    private final UserSettings      userSettings;
    @NonNull
    private final UserDataApi           userData;
    private final TrackRepository       playbackSource;
    private final EpisodeRepository collectionRepository;
    private final Api2                   tracksRepository;
    private final DataSource playerController;
    private final Schedulers             schedulerProvider;

    /**
     * Takes the player from PlayerManager.getInstance(), the track repository, rules and episode
     * repository from AnalyticsContext.get(), and a new SchedulerProvider. createLoaderScheduler
     * later casts the player back to PlayerManager, which this constructor supplies.
     */
    public ContentLoader(@NonNull GenreRepository containerRepository,
                         @NonNull ActionDispatcher actionDispatcher,
                         @NonNull DiComponent component,
                         @NonNull UserSettings userSettings,
                         @NonNull Context context) {
        this(containerRepository,
                actionDispatcher,
                PlayerManager.getInstance(),
                AnalyticsContext.get().trackRepository,
                AnalyticsContext.get().playbackRules,
                AnalyticsContext.get().episodeRepository,
                component,
                userSettings,
                new SchedulerProvider(),
                context);
    }

    private ContentLoader(@NonNull GenreRepository containerRepository,
                          @NonNull ActionDispatcher actionDispatcher,
                          @NonNull DataSource dataSource,
                          @NonNull TrackRepository playbackSource,
                          @NonNull PlaybackRules rules,
                          @NonNull EpisodeRepository collectionRepository,
                          @NonNull DiComponent component,
                          @NonNull UserSettings userSettings,
                          @NonNull Schedulers schedulerProvider,
                          @NonNull Context context) {

        this.containerRepository = containerRepository;
        this.actionDispatcher = actionDispatcher;
        this.playerController = dataSource;
        this.playbackSource = playbackSource;
        this.playbackRules = rules;
        this.collectionRepository = collectionRepository;
        this.context = context;
        // new Handler() binds to the Looper of the constructing thread, so this constructor must
        // run on a thread that has one.
        loader = new ContainerWatcher(dataSource, this, new EventRelay(EventBus.getDefault(), new Handler()));
        tracksRepository = component.playlistApi();
        this.userSettings = userSettings;

        this.schedulerProvider = schedulerProvider;
        userData = component.userDataApi();

        // Every task reaching loadSubject is handed to the function below. A resumable task whose
        // container is already the player's current one is not reloaded; any other task becomes
        // the pipeline from createLoadObservable.
        loadChain = loadSubject.a(this.schedulerProvider.mainThread())
                .f(new fnu<LoadTask<?>, fmv<? extends LoadTask>>() {
                    @Override
                    public fmv<? extends LoadTask> a(final LoadTask loadTask) {
                        final TrackItem container = loadTask.getContainer();
                        // Example: selecting a playing album again with a TracksByIdTask
                        // (resumesIfCurrent true) only toggles playback, while a PairedActionTask
                        // or EmptyCheckTask (false) always goes through createLoadObservable.
                        if (loadTask.resumesIfCurrent() && isCurrentContainer(container)) {
                            playerController.togglePlayback();
                            if (loadListener != null) {
                                // loadListener still hears that the task finished, although load
                                // and play never ran and no loading state was reported.
                                loadListener.onLoadFinished(loadTask);
                            }
                            return fuz.a(frd.a);
                        }
                        return createLoadObservable(loadTask);
                    }
                });
    }

    @NonNull
    @VisibleForTesting
    protected static Mapper createDeepLinkSource(String url) {
        return new Mapper(url);
    }

    /**
     * Load the task's data, play it and report the loading state of its container
     */
    private fmv createLoadObservable(final LoadTask loadTask) {
        // Read once up front, so every loading, stopped and error report of this run names the
        // same TrackItem.
        final TrackItem container = loadTask.getContainer();
        // The loaded value goes to loadTask.play inside the pipeline, and the emitted value is
        // then replaced by loadTask itself.
        fmz loadSingle = loadTask.load()
                .a(schedulerProvider.io())
                .a(new fnt() {
                    @Override
                    public final void a(Object o) {
                        loadTask.play(o);
                    }
                })
                .c(new fnu() {
                    @Override
                    public final Object a(Object o) {
                        return loadTask;
                    }
                })
                .a(schedulerProvider.mainThread());
        // On failure the container is reported stopped, then re-enqueued if the task allows
        // retries and the error counts as a network error. The retry goes back through
        // enqueueLoad, so handleContainerClick and the dispatcher decide again whether it runs.
        fnt<Throwable> onError = new fnt<Throwable>() {
            @Override
            public final void a(Throwable e) {
                Log2.error();
                sendStoppedLoading(container);
                if (!loadTask.isRetryDisabled() && NetworkErrors.isNetworkError(e)) {
                    // WrappedTask forces isRetryDisabled to true, so a second network failure only
                    // reports stopped. Example: a TracksByIdTask fails offline, is re-enqueued
                    // once as a WrappedTask, and if that fails too nothing more is queued.
                    enqueueLoad(new WrappedTask<>(loadTask));
                }
            }
        };
        foi.a(onError, "onError is null");
        fmz withErrorHandling = fuz.a(new fsw(loadSingle, onError));
        // Registered as the onDispose handler; like onError it ends in sendStoppedLoading, so
        // either path clears currentContainer when it still names this container.
        fnn onDispose = new fnn() {
            @Override
            public final void a() {
                Log2.debug();
                sendStoppedLoading(container);
            }
        };
        foi.a(onDispose, "onDispose is null");
        fms loadObservable = fuz.a(new fsv(withErrorHandling, onDispose)).c().a(fuz.a(frd.a));
        // Registered as the onSubscribe handler: sendLoading reports state 1 for the container and
        // makes it currentContainer.
        fnt<fni> onSubscribe = new fnt<fni>() {
            @Override
            public final void a(fni subscription) {
                Log2.debug();
                sendLoading(container);
            }
        };
        fnn emptyAction = foh.c;
        foi.a(onSubscribe, "onSubscribe is null");
        foi.a(emptyAction, "onDispose is null");
        fms lifecycleObservable = fuz.a(new fqz(loadObservable, onSubscribe, emptyAction));
        // Apart from the toggle shortcut in the constructor, this action is where loadListener
        // hears about a finished task.
        return lifecycleObservable.a(foh.b(), foh.b(), new fnn() {
            @Override
            public final void a() {
                if (loadListener != null) {
                    loadListener.onLoadFinished(loadTask);
                }
            }
        }, foh.c);
    }

    /**
     * The assignment happens even when no listener is set, so handleContainerClick can still match
     * a container whose load has started.
     */
    private void sendLoading(TrackItem container) {
        Listener currentListener = listener;
        if (currentListener != null) {
            new StringBuilder("sendLoading ").append(container);
            Log2.debug();
            currentListener.onItemSelected(container, 1);
        }
        currentContainer = container;
    }

    /**
     * currentContainer is cleared only if it still equals this container, so a late stop for an
     * older load does not wipe a newer one. Example: A starts, then B starts (currentContainer =
     * B); when A stops, B stays current and only A gets state -1. container must be non-null.
     */
    private void sendStoppedLoading(TrackItem container) {
        Listener currentListener = listener;
        if (container.equals(currentContainer)) {
            currentContainer = null;
        }
        if (currentListener != null) {
            new StringBuilder("sendStoppedLoading ").append(container);
            Log2.debug();
            currentListener.onItemSelected(container, -1);
        }
    }

    /**
     * Keep only playable tracks; fails with a network error when tracks would only be playable online
     */
    private fnu<List<Track>, List<Track>> playableTracksFilter() {
        // Runs up to two filter passes, each over a fresh copy of the input. The first uses the
        // live connectivity check and returns what it keeps if anything. Otherwise a second pass
        // with connectivity fixed to true runs; if that keeps tracks, they would only play online,
        // so a network failure is thrown instead.
        return new fnu<List<Track>, List<Track>>() {
            @Override
            public List<Track> a(List<Track> tracks) {
                if (tracks.size() != 0) {
                    List<Track> filteredNonPreviewsTracks = ListUtils.filter(new ArrayList<Track>(tracks),
                            createDataSource(false));
                    if (filteredNonPreviewsTracks.size() > 0) {
                        return filteredNonPreviewsTracks;
                    } else {
                        List<Track> playableTracks =
                                ListUtils.filter(new ArrayList<Track>(tracks),
                                        createDataSource(
                                                true));
                        if (playableTracks.size() > 0) {
                            throw NetworkException.createNetworkFailureException();
                        }
                    }
                }
                // Reached for an empty input or when neither pass keeps a track. Example: 10
                // tracks, none kept by either pass, so play receives an empty list and fails with
                // "0 tracks found".
                return Collections.emptyList();
            }
        };
    }

    /**
     * Throws on an empty list before anything reaches the player. The queue always carries the
     * TRACKS content state and the given container; asQueue picks playQueue, otherwise playFrom
     * starts at index 0. EmptyCheckTask passes true, SingleTrackTask and TracksByIdTask false.
     */
    private void playTracks(TrackItem container, String id, PlayScope scope, List list, boolean asQueue) {
        if (ListUtils.isEmpty(list)) {
            throw new IllegalArgumentException("0 tracks found");
        }
        TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(scope, id);
        builder.contentState = ContentState.TRACKS;
        TrackQueue queue = builder.container(container).build();
        if (asQueue) {
            playerController.playQueue(list, queue);
            return;
        }
        playerController.playFrom(list, 0, queue);
    }

    /**
     * Check if container is the one currently played
     */
    private boolean isCurrentContainer(TrackItem container) {
        // A null container is never current; otherwise equality with the player's current
        // container decides.
        return container != null && container.equals(playerController.getCurrentContainer());
    }

    /**
     * Handle the task's container, then load and play it
     */
    @VisibleForTesting
    private void enqueueLoad(final LoadTask task) {
        // The task's own retry flag becomes the GuardedAction argument. If handleContainerClick
        // toggles or stops instead, the task is dropped; if it dispatches, the task reaches submit
        // only when the ActionDispatcher implementation runs execute, since the interface's
        // default dispatch does nothing with it.
        handleContainerClick(task.getContainer(), new GuardedAction(task.isRetryDisabled()) {
            @Override
            public final void execute(Context c) {
                submit(task);
            }
        });
    }

    @NonNull
    @VisibleForTesting
    protected final PlayableTrackFilter createDataSource(boolean isOffline) {
        // isOffline true gives a checker that always returns true; false gives one that asks
        // connectivity at every get() call. Both filters share the Checks from AppComponents and
        // the scheduler from createLoaderScheduler.
        Checks checks = AppComponents.from(context).checks();
        ValueSource checker;
        if (isOffline) {
            checker = new ConstantValueSource(true);
        } else {
            checker = new ValueSource<Boolean>() {
                @NonNull
                @Override
                public final Boolean get() {
                    return AppComponents.from(context).connectivity().isConnected();
                }
            };
        }
        return new PlayableTrackFilter(checks, checker, createLoaderScheduler());
    }

    /**
     * Launch load chain
     */
    public final void start() {
        // The returned handle is kept so stop can dispose it. The watcher is refreshed both before
        // and after it is registered with its event source.
        subscription = loadChain.j();
        loader.refresh();
        loader.eventSource.register(loader);
        loader.refresh();
    }

    /**
     * Play genre
     */
    public final void playGenre(@NonNull Genre genre, @NonNull PlayScope scope) {
        String id = genre.getId();
        // A genre with a null or empty id is ignored: nothing is loaded or reported.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        enqueueLoad(new SongLoadTask(id, scope));
    }

    /**
     * External fallback: Go to artist page
     */
    public final void openArtist(@NonNull final ArtistModel artist) {
        actionDispatcher.dispatch(new ClickAction() {
            @Override
            public void execute(Context context) {
                UrlHandler.with(context)
                        .setDeepLink(new ArtistDeepLink.Builder(artist.getId()).build())
                        .execute();
            }
        });
    }

    /**
     * Play artist
     */
    public final void playArtist(@NonNull ArtistModel artist, @NonNull PlayScope scope, @Nullable String ab) {
        // Sends an ARTIST request with flag false through ItemLoadTask, which never retries.
        enqueueLoad(new ItemLoadTask(artist.getId(), scope, SocialMixType.ARTIST, ab, false));
    }

    /**
     * Fallback for artist
     */
    public final void playOrOpenArtist(@NonNull ArtistModel artist, boolean play, @NonNull PlayScope source, @Nullable String ab) {
        if (play) {
            playArtist(artist, source, ab);
        } else {
            openArtist(artist);
        }
    }

    /**
     * Set radio and play
     * reports the flow shortcut when the artwork belongs to the current user
     */
    public final void playArtwork(@NonNull final Artwork artwork, @NonNull final PlayScope scope, @Nullable String ab) {
        // Only play is overridden, so load, container and retry rules stay those of ItemLoadTask.
        enqueueLoad(new ItemLoadTask(artwork.getId(), scope, SocialMixType.ARTWORK, ab, false) {
            @Override
            public void play(TrackItem trackItem) {
                super.play(trackItem);
                // As soon as the flow radio is loaded report the shortcut usage
                if (TextUtils.equals(AppConfig.getUserId(), artwork.getId())) {
                    ShortcutReporter.report(context, "flow");
                }
            }
        });
    }

    /**
     * Fallback for artwork
     */
    public final void playOrOpenArtwork(@NonNull final Artwork artwork, boolean play, @NonNull PlayScope source, @Nullable String ab) {
        if (play) {
            playArtwork(artwork, source, ab);
        } else {
            actionDispatcher.dispatch(new ClickAction() {
                @Override
                public void execute(Context context) {
                    UrlHandler.with(context)
                            .setDeepLink(new ProfileDeepLink.Builder(artwork.getId()).build())
                            .execute();
                }
            });
        }
    }

    /**
     * Load episode collection.
     *
     * @param play   fallback on deeplink when false
     */
    public final void playEpisodes(final Episode episode, @NonNull PlayScope source, boolean play) {
        // With play false a talk playlist deep link is dispatched and nothing is loaded; the
        // GuardedAction gets false, where enqueueLoad would pass the task's retry flag.
        if (!play) {
            actionDispatcher.dispatch(new GuardedAction(false) {
                @Override
                public final void execute(Context context) {
                    UrlHandler.with(context)
                            .setDeepLink(new TalkPlaylistDeepLink.Builder(episode.id).build())
                            .execute();
                }
            });
            return;
        }
        enqueueLoad(new CollectionTask(episode.id, source));
    }

    /**
     * Fallback for album
     */
    public final void openAlbum(@NonNull final AlbumModel album) {
        actionDispatcher.dispatch(new ClickAction() {
            @Override
            public void execute(Context context) {
                UrlHandler.with(context)
                        .setDeepLink(new AlbumDeepLink.Builder(album.getId()).build())
                        .execute();
            }
        });
    }

    /**
     * Play album
     */
    public final void playAlbum(final @NonNull AlbumModel album, @NonNull PlayScope source, @Nullable String ab) {
        // Full access loads and filters the album's tracks directly, with AppConfig.getUserId()
        // passed as the TracksByIdTask type argument; otherwise an ALBUM request with flag true is
        // sent.
        if (hasFullAccess()) {
            enqueueLoad(new TracksByIdTask(album.getId(), AppConfig.getUserId(), source));
        } else {
            enqueueLoad(new ItemLoadTask(album.getId(), source, SocialMixType.ALBUM, ab, true));
        }
    }

    /**
     * Fallback for album
     */
    public final void playOrOpenAlbum(final @NonNull AlbumModel album, boolean play, @NonNull PlayScope source, @Nullable String ab) {
        if (play) {
            playAlbum(album, source, ab);
        } else {
            openAlbum(album);
        }
    }

    /**
     * Play a playlist
     */
    public final void playPlaylist(@NonNull Playlist playlist,
                        @NonNull PlayScope playScope, @Nullable String ab, boolean isFlowPlaylist) {
        // Same split as playAlbum: full access loads, filters and sorts the tracks; otherwise a
        // PLAYLIST request with flag true is sent. isFlowPlaylist matters only on the full-access
        // path.
        if (hasFullAccess()) {
            enqueueLoad(new PlaylistTracksTask(playlist, playScope, isFlowPlaylist));
        } else {
            enqueueLoad(new ItemLoadTask(playlist.getId(),
                    playScope, SocialMixType.PLAYLIST, ab, true));
        }
    }

    /**
     * Fallback for playlist
     */
    public final void playOrOpenPlaylist(@NonNull Playlist playlist, boolean play, @NonNull PlayScope playScope, @Nullable String ab, boolean isFlowPlaylist) {
        if (play) {
            playPlaylist(playlist, playScope, ab, isFlowPlaylist);
        } else {
            openPlaylist(playlist);
        }
    }

    /**
     * External fallback: Go to playlist page
     */
    public final void openPlaylist(@NonNull final Playlist playlist) {
        actionDispatcher.dispatch(new GuardedAction(false) {
            @Override
            public final void execute(Context context) {
                UrlHandler.with(context)
                        .setDeepLink(new PlaylistDeepLink.PlaylistUrlBuilder(playlist.getId()).build())
                        .execute();
            }
        });
    }

    /**
     * Play a queue.
     */
    public final void playPlaylistTracks(@NonNull final Playlist playlist, @NonNull List<Track> list, @NonNull PlayScope playScope) {
        // ensure populated list
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // ProvidedTracksTask plays the list as given, without playableTracksFilter.
        enqueueLoad(new ProvidedTracksTask(playlist.getId(), list, playScope));
    }

    /**
     * Play a label, or open its mix page
     */
    public final void playLabel(@NonNull final Label label, boolean isLoadById, @NonNull PlayScope playScope) {
        SettingsSection c = AnalyticsContext.get().settings.section;
        // The mix page opens only when feature flag 2L is enabled and isLoadById is false; every
        // other case plays the label as a LABEL request.
        if (FeatureFlags.isEnabled(2L) && !isLoadById) {
            actionDispatcher.dispatch(new ClickAction() {
                @Override
                public void execute(Context context) {
                    MixDeepLink link = new MixDeepLink.Builder(label.id, "genre").build();
                    UrlHandler.with(context).setDeepLink(link).execute();
                }
            });
            return;
        }
        enqueueLoad(new ItemLoadTask(label.id, playScope, SocialMixType.LABEL, null, false));
    }

    /**
     * Set current container and forward event state
     */
    @Override
    public final void onItemSelected(TrackItem trackItem, int state) {
        new StringBuilder("onContainerStateChanged ").append(trackItem).append(" state ").append(state);
        Log2.debug();
        // States 1 and 2 make trackItem current. A different current container is first reported
        // stopped through a call with -1, which does not recurse again. Example: A current, event
        // (B, 2): the listener gets (A, -1), then (B, 2), and currentContainer becomes B. Other
        // states are only forwarded.
        if (state == 2 || state == 1) {
            if (!ObjectUtils.areEqual(currentContainer, trackItem, true)) {
                // mark as stopped
                onItemSelected(currentContainer, -1);
                currentContainer = trackItem;
            }
        }
        if (listener != null) {
            listener.onItemSelected(trackItem, state);
        }
    }

    /**
     * Set current container and forward event state
     */
    @Override
    public final void onItemReplaced(TrackItem oldItem, TrackItem newItem, int state) {
        new StringBuilder("onContainerChanged old=").append(oldItem).append(", new=").append(newItem).append(", state=")
                .append(state);
        Log2.debug();
        // Flag old item as stop
        if (!ObjectUtils.areEqual(currentContainer, oldItem, true)
                && !ObjectUtils.areEqual(currentContainer, newItem, true)) {
            // Reached only when the current container is neither item. Example: current A, B
            // replaced by C: the listener gets (A, -1) then the replacement; with B current no
            // stop is sent.
            onItemSelected(currentContainer, -1);
        }
        // newItem becomes current whatever the state value.
        currentContainer = newItem;
        if (listener != null) {
            listener.onItemReplaced(oldItem, newItem, state);
        }
    }

    /**
     * Toggle playback of the current container, stop a container that is still loading,
     * or dispatch the given action
     */
    public final void handleContainerClick(final TrackItem container, GuardedAction runnable) {
        // Checked in order. A container the player already has current toggles playback. One this
        // loader marked current but the player has not switched to is stopped: playback stops,
        // currentContainer is cleared and state -1 is reported. Example: selecting an album twice
        // before the player takes it over stops it.
        if (isCurrentContainer(container)) {
            playerController.togglePlayback();
        } else if (container != null && container.equals(currentContainer)
                && !container.equals(playerController.getCurrentContainer())) {
            // forcefully stop player
            currentContainer = null;
            playerController.stopPlayback();
            if (listener != null) {
                listener.onItemSelected(container, -1);
            }
        } else {
            // Also taken for a null container.
            actionDispatcher.dispatch(runnable);
        }
    }

    /**
     * Push a task into the load chain
     */
    public final void submit(@NonNull final LoadTask task) {
        // Skips handleContainerClick, so a directly submitted task, as in LoadGuard, gets only the
        // resumesIfCurrent check in the chain.
        loadSubject.a_(task);
    }

    /**
     * Stop loading
     */
    public final void stop() {
        // A later start obtains a new handle from the same loadChain.
        Subscriptions.dispose(subscription);
        loader.eventSource.unregister();
    }

    /**
     * Load from an external url
     */
    public final void openUrl(@NonNull final String id) {
        actionDispatcher.dispatch(new ClickAction() {
            @Override
            public void execute(Context context) {
                try {
                    // A DeepLinkException is only logged as a warning; no message is shown and
                    // nothing loads.
                    UrlHandler.with(context).handleUrl(id).execute();
                } catch (DeepLinkException e) {
                    String tag = LOG_TAG;
                    new StringBuilder("Deeplink not handled ").append(id);
                    Log2.warn();
                }
            }
        });
    }

    @NonNull
    @VisibleForTesting
    final LoaderScheduler createLoaderScheduler() {
        // Requires playerController to be a PlayerManager, whose context it reads. Used by
        // createDataSource and by SongLoadTask before a live stream.
        return AppComponents.from(((PlayerManager) playerController).context).loaderScheduler();
    }

    public final boolean hasFullAccess() {
        // playAlbum and playPlaylist use this to choose between loading tracks and sending a
        // request.
        return userSettings.getOffer().allows(AccessLevel.FULL);
    }

    public interface LoadListener {
        /**
         * Receives the task as submitted; after a retry that is the WrappedTask, not the first
         * task.
         */
        void onLoadFinished(LoadTask<?> loadTask);
    }

    /**
     * Generic task for loading data and launching playback
     */
    public interface LoadTask<T> {

        /**
         * Runs inside createLoadObservable's pipeline; a failure goes to its onError handler.
         */
        fmz<T> load();

        /**
         * Gets the value from load; the raw implementations take Object and cast it.
         */
        void play(T data);

        /**
         * Used for state reports, the toggle shortcut and handleContainerClick; the
         * implementations here build a new TrackItem on each call, so matching relies on equals.
         */
        TrackItem getContainer();

        /**
         * True blocks the single network retry in onError.
         */
        boolean isRetryDisabled();

        /**
         * True lets the chain toggle playback instead of reloading when the container is already
         * the player's current one.
         */
        boolean resumesIfCurrent();
    }

    /**
     * Plays PAIRED_PRIMARY and PAIRED_SECONDARY requests for the same id as one
     * ChainedPlayRequest, primary first; load only emits the container and play ignores it.
     */
    public final class PairedActionTask implements LoadTask {

        @NonNull
        private final String id;

        public PairedActionTask(@NonNull String id) {
            this.id = id;
        }

        @Override
        public final fmz<TrackItem> load() {
            return fmz.a(getContainer());
        }

        @Override
        public final void play(Object o) {
            SimplePlayRequest first = new SimplePlayRequest(
                    id, PlayScope.PAIRED_PRIMARY, SocialMixType.PAIRED_PRIMARY);
            SimplePlayRequest second = new SimplePlayRequest(
                    id, PlayScope.PAIRED_SECONDARY, SocialMixType.PAIRED_SECONDARY);

            playerController.playChained(new ChainedPlayRequest(new PlayRequest[]{first, second}));
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(SocialMixType.PAIRED_PRIMARY, id);
        }

        @Override
        public final boolean resumesIfCurrent() {
            // Never resumes, so selecting it again always reloads.
            return false;
        }

        @Override
        public final boolean isRetryDisabled() {
            return false;
        }
    }

    /**
     * The Schedulers the public constructor supplies; io and mainThread are the two schedulers
     * used by createLoadObservable and the load chain.
     */
    static final class SchedulerProvider implements Schedulers {

        @Override
        public final fmy io() {
            return fvc.b();
        }

        @Override
        public final fmy mainThread() {
            return fnf.a();
        }
    }

    public interface ActionDispatcher {
        /**
         * The default forwards to onDialogRequested, whose default does nothing, so an
         * implementation must override one of them for actions to run.
         */
        default void dispatch(GuardedAction action) {
            onDialogRequested(action);
        }

        /** The same as {@link #dispatch}; a screen overrides the form it was written with. */
        default void onDialogRequested(GuardedAction action) {
        }
    }

    /**
     * Generic listener for container
     */
    public interface Listener extends ContainerWatcher.TrackEventListener {
    }

    interface Schedulers {
        fmy io();

        fmy mainThread();
    }

    /**
     * Plays one track as a one-element list from index 0, keyed by the track's id.
     */
    public final class SingleTrackTask implements LoadTask {

        @NonNull
        private final Track     track;
        @NonNull
        private final PlayScope scope;

        public SingleTrackTask(@NonNull Track track, @NonNull PlayScope scope) {
            this.track = track;
            this.scope = scope;
        }

        @Override
        public final fmz<Track> load() {
            return fmz.a(track);
        }

        @Override
        public final void play(Object o) {
            playTracks(getContainer(), track.getId(), scope, Collections.singletonList(this.track), false);
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(SocialMixType.TRACK, this.track.getId());
        }

        @Override
        public final boolean resumesIfCurrent() {
            return true;
        }

        @Override
        public final boolean isRetryDisabled() {
            // Only downloaded tracks may be retried after a network error.
            return !TrackPredicates.isDownloaded(track);
        }
    }

    /**
     * Loads an episode collection and plays its entries with the EPISODES content state.
     */
    final class CollectionTask implements LoadTask {

        @NonNull
        private final String    id;
        @NonNull
        private final PlayScope scope;

        public CollectionTask(@NonNull String id, @NonNull PlayScope scope) {
            this.id = id;
            this.scope = scope;
        }

        @Override
        public final fmz<List<EpisodeEntry>> load() {

            // Passes false as the second argument of getEpisodes and keeps only the returned
            // Episode's entries.
            return collectionRepository.getEpisodes(this.id, false)
                    .d(new fnu<Episode, List<EpisodeEntry>>() {
                        @Override
                        public List<EpisodeEntry> a(Episode episode) {
                            return episode.getEntries();
                        }
                    })
                    .a(AppSchedulers.get())
                    .f();
        }

        @Override
        public final void play(Object o) {
            List<EpisodeEntry> tracks = (List<EpisodeEntry>) o;
            // Builds the queue here rather than through playTracks, so EPISODES replaces TRACKS;
            // playback starts at index 0.
            TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(scope, id).container(getContainer());
            builder.contentState = ContentState.EPISODES;
            playerController.playFrom(tracks, 0, builder.build());
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(SocialMixType.EPISODES, this.id);
        }

        @Override
        public final boolean isRetryDisabled() {
            return false;
        }

        @Override
        public final boolean resumesIfCurrent() {
            return true;
        }
    }

    /**
     * Loads a Genre by id and plays it as a live stream.
     */
    final class SongLoadTask implements LoadTask {

        @NonNull
        private final String    id;
        @NonNull
        private final PlayScope scope;

        public SongLoadTask(@NonNull String id, @NonNull PlayScope scope) {
            this.id = id;
            this.scope = scope;
        }

        @Override
        public final fmz<Genre> load() {
            return containerRepository.getGenre(id).f();
        }

        @Override
        public final void play(Object o) {
            Genre song = (Genre) o;
            SparseArray streams = song.streamUrls;
            LiveStreamItem streamItem;
            // Only a genre with at least one stream URL plays; otherwise the loading error label
            // is shown, nothing reaches the player and play returns normally.
            if (streams != null && streams.size() > 0) {
                streamItem = LiveStreamItem.fromLiveStreamingData(song);
                // The loader scheduler is cleared before the live stream starts.
                createLoaderScheduler().clear();
                TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(scope, id);
                builder.contentState = ContentState.LIVE_STREAM;
                // The queue container is built from GENRE and id, matching getContainer.
                TrackQueue queue = builder.containerOf(SocialMixType.GENRE, id).build();
                playerController.playFrom(Arrays.asList(streamItem), 0, queue);
            } else {
                ButtonLabels.show(Strings.get("content.loading.error"), false);
            }
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(SocialMixType.GENRE, id);
        }

        @Override
        public final boolean isRetryDisabled() {
            // Never retried after a network error.
            return true;
        }

        @Override
        public final boolean resumesIfCurrent() {
            return true;
        }
    }

    /**
     * Plays a user's tracks for an id, failing the load when the list is empty.
     */
    public final class EmptyCheckTask implements LoadTask {

        @NonNull
        private final String id;

        public EmptyCheckTask(@NonNull String id) {
            this.id = id;
        }

        @Override
        public final fmz<List<Track>> load() {
            // The list consumer throws EmptyCollectionException for an empty list; the Throwable
            // handler shows the try-again label for that case and the loading error label for any
            // other failure.
            return userData.getTracks(id).d(ParserFunctions.wrap(new ListParser(new TrackParser())))
                    .b(new fnt<List<Track>>() {
                        @Override
                        public final void a(List<Track> tracks) {
                            if (tracks.isEmpty()) {
                                throw new EmptyCollectionException();
                            }
                        }
                    })
                    .a(new fnt<Throwable>() {
                        @Override
                        public final void a(Throwable e) {
                            if (e instanceof EmptyCollectionException) {
                                ButtonLabels.show(Strings.get("text.emptymusic.tryagain"), false);
                            } else {
                                ButtonLabels.show(Strings.get("content.loading.error"), false);
                            }
                        }
                    }).f();
        }

        @Override
        public final void play(Object o) {
            List<Track> tracks = (List<Track>) o;
            // Played as a queue under USER_TRACKS through playTracks.
            playTracks(getContainer(), id, PlayScope.USER_TRACKS, tracks, true);
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(SocialMixType.USER_TRACKS, id);
        }

        @Override
        public final boolean isRetryDisabled() {
            return true;
        }

        @Override
        public
        final boolean resumesIfCurrent() {
            // Never resumes, so selecting it again always reloads.
            return false;
        }
    }

    /**
     * Sends a PlayRequest instead of loading tracks; not final, so playArtwork can extend play.
     */
    public class ItemLoadTask implements LoadTask<TrackItem> {

        @NonNull
        private final SocialMixType category;
        @Nullable
        private final String        source;
        private boolean flag;
        @NonNull
        private final String        id;
        @Nullable
        private       String        extra;
        @NonNull
        private final PlayScope     scope;

        public ItemLoadTask(@NonNull String id, @NonNull PlayScope scope, @NonNull SocialMixType category,
                            @Nullable String source, boolean flag) {
            // The short form passes an empty extra string.
            this(id, scope, category, source, "", flag);
        }

        public ItemLoadTask(@NonNull String id, @NonNull PlayScope scope, @NonNull SocialMixType category,
                            @Nullable String source, @Nullable String extra, boolean flag) {
            this.id = id;
            this.scope = scope;
            this.category = category;
            this.source = source;
            this.extra = extra;
            this.flag = flag;
        }

        @Override
        public final fmz<TrackItem> load() {
            // Load only emits the container; the work happens in play.
            return fmz.a(getContainer());
        }

        @Override
        public void play(TrackItem data) {
            PlayRequest request = PlayRequestFactory.create(id, scope, extra, flag, false);
            // When PlayRequestFactory returns null nothing plays and no exception is thrown.
            if (request != null) {
                playerController.playRequest(request, source);
            }
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(category, id);
        }

        @Override
        public final boolean isRetryDisabled() {
            // Always disabled for these requests.
            return true;
        }

        @Override
        public final boolean resumesIfCurrent() {
            return true;
        }
    }

    /**
     * Loads tracks by type and id, keeps the playable ones and plays them from index 0.
     */
    final class TracksByIdTask implements LoadTask {

        @NonNull
        private final String    id;
        private @NonNull String type;
        @NonNull
        private final PlayScope scope;

        public TracksByIdTask(@NonNull String id, @NonNull String type, @NonNull PlayScope scope) {
            this.id = id;
            this.type = type;
            this.scope = scope;
        }

        @Override
        public final fmz<List<Track>> load() {
            // The response is mapped to its tracks before playableTracksFilter, which may throw a
            // network failure or return an empty list that makes play throw.
            return playbackSource.getAlbumTracks(type, id, true)
                    .d(TRACKS_MAPPER)
                    .d(playableTracksFilter())
                    .a(AppSchedulers.get())
                    .f();
        }

        @Override
        public final void play(Object data) {
            List<Track> list = (List<Track>) data;
            playTracks(getContainer(), id, scope, list, false);
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(SocialMixType.ALBUM_TRACKS, id);
        }

        @Override
        public final boolean isRetryDisabled() {
            // Allows one retry after a network error.
            return false;
        }

        @Override
        public final boolean resumesIfCurrent() {
            return true;
        }
    }

    /**
     * Plays a list the caller already holds; load just emits it.
     */
    final class ProvidedTracksTask implements LoadTask {

        @NonNull
        private final List<Track> tracks;
        @NonNull
        private final String      id;
        @NonNull
        private final PlayScope   scope;

        public ProvidedTracksTask(@NonNull String id, @NonNull List<Track> tracks,
                                  @NonNull PlayScope scope) {
            this.id = id;
            this.tracks = tracks;
            this.scope = scope;
        }

        @Override
        public final fmz<List<Track>> load() {
            return fmz.a(tracks);
        }

        @Override
        public final void play(Object data) {
            List<Track> list = (List<Track>) data;
            // The queue comes from QueueFactory with id and scope, not from the builder playTracks
            // uses.
            TrackQueue newQueue = QueueFactory.create(id, scope);
            playerController.playFrom(list, 0, newQueue);
        }

        @Override
        public final TrackItem getContainer() {
            // Uses the PLAYLIST_TRACKS type, like PlaylistTracksTask.
            return new TrackItem(SocialMixType.PLAYLIST_TRACKS, id);
        }

        @Override
        public final boolean isRetryDisabled() {
            return false;
        }

        @Override
        public final boolean resumesIfCurrent() {
            return true;
        }
    }

    /**
     * Fetches a playlist, keeps playable tracks, sorts and plays them.
     */
    final class PlaylistTracksTask implements LoadTask {

        @NonNull
        private final Playlist  playlist;
        @NonNull
        private final PlayScope scope;
        private final boolean isFlowPlaylist;

        public PlaylistTracksTask(@NonNull Playlist playlist, @NonNull PlayScope scope,
                                  boolean isFlowPlaylist) {
            this.playlist = playlist;
            this.scope = scope;
            this.isFlowPlaylist = isFlowPlaylist;
        }

        @Override
        public final fmz<List<Track>> load() {
            // Both ordering flags are read when load is called and captured for the sorting step.
            final boolean sortFlag = playlist.hasCustomOrder();
            final boolean isChart = playlist.isChart();
            String id = this.playlist.getId();
            // Steps: parse the raw response through createDeepLinkSource's Mapper, map to tracks,
            // filter playable ones, then sort with the chart sorter for a chart or the regular
            // sorter with the custom-order flag.
            return tracksRepository.getPlaylist(id)
                    .d(ParserFunctions.wrap(createDeepLinkSource(id)))
                    .d(TRACKS_MAPPER)
                    .d(playableTracksFilter())
                    .a(AppSchedulers.get())
                    .d(new fnu<List<Track>, List<Track>>() {
                        @Override
                        public List<Track> a(List<Track> tracks) {
                            TrackSorter sorter = isChart ?
                                    TrackSorter.createChartSorter(context) : TrackSorter
                                    .createSorter
                                            (context, sortFlag);
                            return sorter.sort(tracks);
                        }
                    })
                    .f();
        }

        @Override
        public final void play(Object data) {
            List<Track> tracks = (List<Track>) data;
            TrackItem container = getContainer();
            // Same empty check as playTracks: an empty filtered list ends in
            // IllegalArgumentException.
            if (ListUtils.isEmpty(tracks)) {
                throw new IllegalArgumentException("0 tracks found");
            }
            TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(scope, playlist.getId());
            builder.contentState = ContentState.TRACKS;
            TrackQueue queue = builder.container(container).build();
            // A flow playlist is handed over as a queue; any other starts at index 0.
            if (isFlowPlaylist) {
                playerController.playQueue(tracks, queue);
            } else {
                playerController.playFrom(tracks, 0, queue);
            }
        }

        @Override
        public final TrackItem getContainer() {
            return new TrackItem(SocialMixType.PLAYLIST_TRACKS, this.playlist.getId());
        }

        @Override
        public final boolean isRetryDisabled() {
            return false;
        }

        @Override
        public final boolean resumesIfCurrent() {
            return true;
        }
    }

    /**
     * Delegates everything but isRetryDisabled. Example: a PlaylistTracksTask failing twice with
     * network errors is loaded at most twice, because onError wraps it here.
     */
    final class WrappedTask<T> implements LoadTask<T> {

        @NonNull
        private final LoadTask<T> task;

        public WrappedTask(@NonNull LoadTask<T> task) {
            this.task = task;
        }

        @Override
        public final fmz<T> load() {
            return task.load();
        }

        @Override
        public final void play(T data) {
            task.play(data);
        }

        @Override
        public final TrackItem getContainer() {
            return task.getContainer();
        }

        @Override
        public final boolean isRetryDisabled() {
            return true;
        }

        @Override
        public final boolean resumesIfCurrent() {
            return task.resumesIfCurrent();
        }
    }
}
