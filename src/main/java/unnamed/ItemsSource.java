package unnamed;

import android.support.annotation.NonNull;

/**
 * The items played on this device, for the user's page: read from the store (see
 * {@link ItemsSourceStart}), newest first ({@link ItemsSourceFilter}), made into list items by the
 * factory ({@link ItemsSourceRetry}); a failed read is noted ({@link ItemsSourceError}).
 */
public final class ItemsSource {
    @NonNull
    final ItemsSourceStore store;
    @NonNull
    final ItemsSourceFactory factory;
    /** Whether the last read failed. */
    volatile boolean failed;

    public ItemsSource(@NonNull ItemsSourceStore store, @NonNull ItemsSourceFactory factory) {
        this.store = store;
        this.factory = factory;
    }
}
