package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.BackpressureStrategy;

/**
 * What a stream keeps for a listener that is slower than its events
 * ({@link EventStream#withBackpressure}).
 */
public final class BackpressureMode {
    @NonNull
    final BackpressureStrategy strategy;

    private BackpressureMode(@NonNull BackpressureStrategy strategy) {
        this.strategy = strategy;
    }

    /** The latest event only. */
    public static BackpressureMode latest() {
        return new BackpressureMode(BackpressureStrategy.LATEST);
    }
}
