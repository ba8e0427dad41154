package unnamed;

import android.support.annotation.NonNull;

/**
 * An item with the time it happened (when the user played it, in seconds since 1970).
 */
public final class TimedItem<T> {
    private final long timestampInSec;
    @NonNull
    private final T item;

    private TimedItem(long timestampInSec, @NonNull T item) {
        this.timestampInSec = timestampInSec;
        this.item = item;
    }

    @NonNull
    public static <T> TimedItem<T> create(long timestampInSec, @NonNull T item) {
        return new TimedItem<>(timestampInSec, item);
    }

    public long timestampInSec() {
        return timestampInSec;
    }

    @NonNull
    public T item() {
        return item;
    }
}
