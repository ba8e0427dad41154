package unnamed;

import android.support.annotation.NonNull;

/**
 * The running work of a {@link DataStream} that someone subscribed to; disposing it ends the
 * work, and no value or failure arrives after that.
 */
public final class StreamSubscription implements Subscription {
    @NonNull
    private final rx.Subscription running;

    StreamSubscription(@NonNull rx.Subscription running) {
        this.running = running;
    }

    /** Whether the work ended: its value or failure came, or it was disposed of. */
    public boolean isDone() {
        return running.isUnsubscribed();
    }

    @Override
    public void dispose() {
        running.unsubscribe();
    }
}
