package unnamed;

/**
 * The objects a screen or a link needs, made from the app's preferences and four modules. Each is
 * made once per component, when first asked for.
 */
public final class DiComponent {
    final Preferences preferences;
    final ModuleOne moduleOne;
    final ModuleTwo moduleTwo;
    final ModuleThree moduleThree;
    final ModuleFour moduleFour;
    private Tracker tracker;

    DiComponent(Preferences preferences, ModuleOne moduleOne, ModuleTwo moduleTwo, ModuleThree moduleThree,
                ModuleFour moduleFour) {
        this.preferences = preferences;
        this.moduleOne = moduleOne;
        this.moduleTwo = moduleTwo;
        this.moduleThree = moduleThree;
        this.moduleFour = moduleFour;
    }

    public final synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    private TrackSource trackSource;

    /** Loads tracks from the server. */
    public final synchronized TrackSource getTrackSource() {
        if (trackSource == null) {
            trackSource = new TrackSource();
        }
        return trackSource;
    }

    private LivestreamRepository livestreamRepository;

    /** Loads live streams from the server. */
    public final synchronized LivestreamRepository livestreamRepository() {
        if (livestreamRepository == null) {
            livestreamRepository = new LivestreamRepository();
        }
        return livestreamRepository;
    }

    private StringFactory imageLoader;

    /** Loads the pictures of list rows from their addresses. */
    public final synchronized StringFactory getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new StringFactory() {
                @Override
                public void loadImage(@android.support.annotation.NonNull String url, @android.support.annotation.NonNull android.widget.ImageView into) {
                    com.bumptech.glide.Glide.with(into.getContext()).load(url).into(into);
                }
            };
        }
        return imageLoader;
    }

    /** Loads playlists from the server ({@link #playlistApi()}). */
    public final Api2 getPlaylistRepository() {
        return playlistApi();
    }

    private AlbumRepo albumRepo;

    /** Loads albums from the server. */
    public final synchronized AlbumRepo albumRepo() {
        if (albumRepo == null) {
            albumRepo = new AlbumRepo();
        }
        return albumRepo;
    }

    /** Calls to the app's server. */
    public final Api2 getApi() {
        return new ApiService();
    }

    /** The app's configuration from the server. */
    public final Config getConfig() {
        return AnalyticsContext.get().config;
    }

    /** The user's rights at the time of each call. */
    public final javax.inject.Provider<TrackEvent> getTrackEvents() {
        return new javax.inject.Provider<TrackEvent>() {
            @Override
            public TrackEvent get() {
                return AppConfig.createTrackEvent();
            }
        };
    }

    /** The artists and their content. */
    public final ArtistRepository getRepository() {
        return AnalyticsContext.get().repository;
    }

    /** How many items a page of a user's items played lately shows. */
    public final int getPageConfig() {
        return 20;
    }

    /** The live streams that the content loader plays. */
    public final GenreRepository contentSource() {
        return new GenreRepository();
    }

    private Api2 playlistApi;

    /** Calls to the server about content (albums, playlists). */
    public final synchronized Api2 playlistApi() {
        if (playlistApi == null) {
            playlistApi = new ApiService();
        }
        return playlistApi;
    }

    private UserDataApi userDataApi;

    /** Loads the user's own data. */
    public final synchronized UserDataApi userDataApi() {
        if (userDataApi == null) {
            userDataApi = new UserDataApi();
        }
        return userDataApi;
    }

    /** The artists of the albums kept on the device, to pick from. */
    public final Downloads.Manager artistSelection() {
        return new Downloads().getManager();
    }
}
