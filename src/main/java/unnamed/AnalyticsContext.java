package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import deezer.android.app.DZMidlet;

/**
 * Reaches the app-wide services from anywhere.
 */
public final class AnalyticsContext {
    private static final AnalyticsContext INSTANCE = new AnalyticsContext();

    /** The registry of saved items and track-list subscribers. */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();

    /**
     * The server's texts for the player's radio messages; none until the user's custom texts are
     * read, then replaced by the ones read.
     */
    public volatile Config config = new Config(null);

    /** Loads the items shown with a picture (playlists) that pages show the titles of. */
    public final ItemStore itemStore = new ItemStore();

    /** Loads the artists that pages show. */
    public final ArtistRepository repository = new ArtistRepository();

    /** The action of albums' rows in lists (their tracks to the queue). */
    public final AlbumActions actions = new AlbumActions();

    /** Whether the user is away getting a picture for the app. */
    public final CameraState cameraState = new CameraState();

    /** The apps that users added to their library. */
    public final LibraryRepository libraryRepository = new LibraryRepository();

    /** Loads the talk episodes of profiles. */
    public final EpisodesRepository episodesRepository = new EpisodesRepository();

    /** Makes talk episodes and plays them. */
    public final EpisodeFactory episodeFactory = new EpisodeFactory();

    /** The player's connection state; it moves to connected once the user's session is up. */
    public final PlaybackStateMachine stateMachine = new PlaybackStateMachine();

    private AnalyticsContext() {
    }

    public static AnalyticsContext getInstance() {
        return INSTANCE;
    }

    /** Loads albums' tracks from the server. */
    public final TrackRepository trackRepository = new TrackRepository();

    /** What the user's offer lets the player start. */
    public final PlaybackRules playbackRules = new PlaybackRules();

    /** Loads lists of talk episodes from the server. */
    public final EpisodeRepository episodeRepository = new EpisodeRepository();

    /** One worker thread for short jobs off the main thread, in the order given. */
    private final java.util.concurrent.Executor background = java.util.concurrent.Executors.newSingleThreadExecutor();

    public void runInBackground(Runnable job) {
        background.execute(job);
    }

    /**
     * The signed-in user ({@link AppConfig#getUser()}).
     */
    public UserSession getUser() {
        return AppConfig.getUser();
    }

    /**
     * The address of a web page opened in the app, with the id of the user's session, so that
     * the page knows the user; unchanged while nobody is signed in.
     */
    public String decorateUrl(String url) {
        String sid = SessionIdProvider.getSid();
        if (android.text.TextUtils.isEmpty(sid)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "sid=" + android.net.Uri.encode(sid);
    }

    /** The steps of a multi-step input flow that are attached to a screen. */
    public final StepListeners stepListeners = new StepListeners();

    /**
     * The steps of a multi-step input flow that are attached to a screen; each is registered once.
     */
    public static final class StepListeners {
        private final List<StepEventListener> listeners = new CopyOnWriteArrayList<>();

        public void register(StepEventListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void unregister(StepEventListener listener) {
            listeners.remove(listener);
        }
    }

    /** The user's settings that parts of the app read. */
    public final Settings settings = new Settings();

    /** Where the user is, as the analytics events name it. */
    public final Params params = new Params();

    /**
     * Where the user is.
     */
    public static final class Params {
        /** The page on screen; null when none is known. */
        public volatile ContextPage page;
    }

    /**
     * The user's settings.
     */
    public static final class Settings {
        public final OfflineSettings offlineSettings = new OfflineSettings();
        /** The changes of the settings that change how tracks show. */
        public final EventSubject<TrackEvent> changes = EventSubject.create();
        private final FilterRule filterRule = new FilterRule();
        /** The settings of the mixes' pages. */
        public final SettingsSection section = new SettingsSection();

        /** When list screens may offer their search filter. */
        public final FilterRule getFilterRule() {
            return filterRule;
        }
    }

    /** The user's choices about the app's messages. */
    public final MessagePreferences preferences = new MessagePreferences();

    /**
     * The user's choices about the app's messages.
     */
    public static final class MessagePreferences {
        /** The player's message about the limits of radio mode. */
        public final DismissibleMessage radioMessage = new DismissibleMessage("message.radio.dismissed");
    }

    /** The app's usage statistics. */
    private final Tracker tracker = new Tracker();

    public static Tracker getTracker() {
        return INSTANCE.tracker;
    }

    /** The searches by kind that links and screens run (tracks, artists, albums...). */
    public final ChannelRepository channelRepository = new ChannelRepository(new ApiService());

    /** The user's albums, artists, playlists, friends and apps on the server, for the web apps. */
    public final AlbumManager albumManager = new AlbumManager();
    public final ArtistManager artistManager = new ArtistManager();
    public final PlaylistManager playlistManager = new PlaylistManager();
    public final FriendManager friendManager = new FriendManager();
    public final ApplicationManager applicationManager = new ApplicationManager();

    /** The podcast episodes loaded by id, for links that play one. */
    public final TalkEpisodeRepository talkEpisodeRepository = new TalkEpisodeRepository();

    /** The signed-in user's state that links read. */
    public final UserState user = new UserState();

    /**
     * The signed-in user's state.
     */
    public static final class UserState {
        /** What the user's offer lets the user do. */
        public final UserFeatures features = new UserFeatures();
    }

    /** The app-wide parts that several screens and links share, made when the application starts. */
    public static AppContainer getAppContainer() {
        return AppContainerHolder.get();
    }

    /** The social network's login, shared by the screens that offer it. */
    public final SocialLogin socialLogin = new SocialLogin();

    /** The screens that wait for the outcome of a free trial's activation. */
    public final ActivationListeners activationListeners = new ActivationListeners();

    /**
     * The screens that wait for the outcome of a free trial's activation; each is registered once.
     */
    public static final class ActivationListeners {
        private final List<ActivationListener> listeners = new CopyOnWriteArrayList<>();

        public void register(ActivationListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void unregister(ActivationListener listener) {
            listeners.remove(listener);
        }

        /** The trial offered from the place started. */
        void onActivated(ListingSource reason) {
            for (ActivationListener listener : listeners) {
                listener.loadToastText(reason);
            }
        }

        /** The trial could not be started. */
        void onActivationFailed() {
            for (ActivationListener listener : listeners) {
                listener.loadErrorMessage();
            }
        }
    }

    /** The same object as {@link #getInstance()}: the app-wide services. */
    public static AnalyticsContext getServices() {
        return INSTANCE;
    }


    /** The same object as {@link #getInstance()}. */
    public static AnalyticsContext get() {
        return INSTANCE;
    }

    /** The application, for the parts that record what the user does. */
    /**
     * What the app's trackers log through ({@link AnalyticsTracker}): the app, whose components
     * hold the tracker.
     */
    public static Context getEventLogger() {
        return getContext();
    }

    public static Context getContext() {
        return DZMidlet.instance;
    }

    /** The same object as {@link #getInstance()}. */
    public static AnalyticsContext current() {
        return INSTANCE;
    }

    /** The same object as {@link #getInstance()}: the app's services. */
    public static AnalyticsContext getApp() {
        return INSTANCE;
    }

    /** The server's API that the account requests are made with. */
    public static ApiService getApiService() {
        return INSTANCE.apiService;
    }

    private final ApiService apiService = new ApiService();

    /** The account requests' parsers and executor. */
    public final ApiComponent apiComponent = new ApiComponent();

    /** The signed-in user's session, whose data a change of the account reloads. */
    public final SessionManager sessionManager = SessionManager.from(DZMidlet.instance);

    /** What the account screens record of what the user does. */
    public final Tracker loginTracker = tracker;

    /** The profiles of the signed-in user's account. */
    public final ProfileManager profileManager = new ProfileManager();

    /** The offers that the user may subscribe to. */
    private final OfferManager offerManager = new OfferManager();

    public OfferManager getOfferManager() {
        return offerManager;
    }

    /** Runs the work on the main thread. */
    public void post(Runnable work) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(work);
    }

    /** Told when the operator customisation changed or showed its start-up message. */
    public final CustomizationListeners customizationListener = new CustomizationListeners();

    /** Where the app's server is (the main settings store's server_url entry). */
    public static ServerConfig getServerConfig() {
        return new ServerConfig(PreferenceStore2.getInstance().getString(NetworkRequest.SERVER_URL_KEY, ""));
    }

    /** The same as {@link #runInBackground}. */
    public void execute(Runnable job) {
        runInBackground(job);
    }

    /** Whether the app can reach the server. */
    public final NetworkMonitor networkMonitor = new NetworkMonitor();

    /** Where the player reports the playback problems the user meets. */
    public final IssueReporter issueReporter = new IssueReporter();

    /** Sponsored tracks of the player. */
    public final SponsoredTrackHandler sponsoredTrackHandler = new SponsoredTrackHandler(deezer.android.app.DZMidlet.appContext, PlayerManager.getInstance());

    /** The albums of the user's library. */
    public final LibraryManager library = new LibraryManager();

    /** The texts that pages show by the user's offer. */
    public final PageResources resources = new PageResources();

    /** The texts that pages show by the user's offer. */
    public static final class PageResources {
        public final QualityLabels labels = new QualityLabels();
    }

    /** The playlists the app shows. */
    public final PlaylistStore playlists = new PlaylistStore();

    /** The podcast shows. */
    public final ShowRepository showRepository = new ShowRepository();

    /** The radios, loaded from the server. */
    public final RadioService radioService = new RadioService();

    /** The catalog's radios and the users' favourite radios. */
    public final FavoriteService favoriteService = new FavoriteService();

    /** What the user changes of a radio. */
    public final RadioEvents radioEvents = new RadioEvents(radioService);

    /** The users' profiles. */
    public final ProfileRepository profileRepository = new ProfileRepository();

    /** The albums that users keep among their favourites. */
    public final AlbumsRepository albumsRepository = new AlbumsRepository();

    /** What the user's offer shows: its labels, which the operator's customisation may set. */
    public final OfferConfig offerConfig = new OfferConfig();

    public static final class OfferConfig {
        public final Labels labels = new Labels();
    }

    public static final class Labels {
        /** The label of the entry that leads to subscribing; null for the app's own. */
        @android.support.annotation.Nullable
        public volatile CharSequence subscribeLabel;
    }

    /** The offer that the signed-in user may take (the first the user's data names); null for none. */
    public javax.inject.Provider<com.deezer.core.data.model.offer.AvailableOffer> getOfferProvider() {
        return new javax.inject.Provider<com.deezer.core.data.model.offer.AvailableOffer>() {
            @Override
            public com.deezer.core.data.model.offer.AvailableOffer get() {
                return (com.deezer.core.data.model.offer.AvailableOffer) ListUtils.get(getUser().offers, 0);
            }
        };
    }
}
