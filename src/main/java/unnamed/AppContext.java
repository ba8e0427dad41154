package unnamed;

/**
 * The app's shared stores of server data, made once. Their one-letter names are the ones their
 * users read: {@link #f} albums, {@link #l} artists' tracks, {@link #i} playlist searches,
 * {@link #p} the media browser's top tracks.
 */
public final class AppContext {
    private static AppContext instance;

    public final AlbumStore f = new AlbumStore();
    public final ArtistStore l = new ArtistStore();
    public final ChannelRepository i = new ChannelRepository(new ApiService());
    public final SubscriptionSink p = new SubscriptionSink();
    /** A profile's favourite and lately played tracks. */
    public final ContainerRegistry containerRegistry = new ContainerRegistry();

    private AppContext() {
    }

    public static synchronized AppContext d() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }
}
