package unnamed;

import android.support.annotation.NonNull;

/**
 * Notes that the source's read failed.
 */
public final class ItemsSourceError implements fnt<Throwable> {
    @NonNull
    private final ItemsSource source;

    public ItemsSourceError(@NonNull ItemsSource source) {
        this.source = source;
    }

    @Override
    public void a(Throwable error) {
        source.failed = true;
        Log2.warn();
    }
}
