package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Notes that the source's read gave its items: a read that throws before this stays marked as
 * failed (see {@link ItemsSourceStart}).
 */
public final class ItemsSourceError implements fnt<List<TimedItem<ProfileItem>>> {
    @NonNull
    private final ItemsSource source;

    public ItemsSourceError(@NonNull ItemsSource source) {
        this.source = source;
    }

    @Override
    public void a(List<TimedItem<ProfileItem>> items) {
        source.failed = false;
    }
}
