package unnamed;

import android.support.annotation.NonNull;

/**
 * The app's data access for screens ({@link ToolbarHost#getDataComponent()}).
 */
public final class DataComponent {
    private static final DataComponent INSTANCE = new DataComponent();

    private DataComponent() {
    }

    @NonNull
    static DataComponent get() {
        return INSTANCE;
    }

    /**
     * A repository for one screen, which starts and stops it with itself.
     */
    @NonNull
    public final Repository newRepository() {
        return new Repository();
    }

    /** Loads tracks from the server. */
    @NonNull
    public final TrackSource trackStore() {
        return new TrackSource();
    }

    /** The API of the user's playlists. */
    @NonNull
    public final Api2 apiClient() {
        return new ApiService();
    }
}
