/*
 * Reads the source's stored items, first marking the read as failed.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the items that the source's store keeps.
 */
public final class ItemsSourceStart implements Callable<List<TimedItem<ProfileItem>>> {
    @NonNull
    private final ItemsSource source;

    public ItemsSourceStart(@NonNull ItemsSource source) {
        this.source = source;
    }

    @Override
    public List<TimedItem<ProfileItem>> call() {
        // Set before reading, so a read that throws leaves it true until ItemsSourceError clears
        // it on success.
        source.failed = true;
        return source.store.entries();
    }
}
