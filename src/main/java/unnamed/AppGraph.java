package unnamed;

import android.support.annotation.NonNull;

/**
 * The app's shared repositories under the names the artist's page reads them by: they are those
 * of {@link AnalyticsContext}.
 */
public final class AppGraph {
    @NonNull
    public final ArtistRepository artistRepository;
    @NonNull
    public final LifecycleRegistry lifecycleRegistry;
    /** The albums of the user's library. */
    @NonNull
    public final LibraryManager queueManager;

    private AppGraph(@NonNull AnalyticsContext context) {
        this.artistRepository = context.repository;
        this.lifecycleRegistry = context.lifecycle;
        this.queueManager = context.library;
    }

    @NonNull
    public static AppGraph get() {
        return new AppGraph(AnalyticsContext.get());
    }
}
