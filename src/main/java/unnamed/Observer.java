package unnamed;

import java.util.List;

/**
 * Hears the tracks that a {@link SubscriptionSink} loads: {@link #a(List)} with them, {@link #a()}
 * when they could not be had. As a subscription it can be ended: the sink then tells it nothing
 * more.
 */
public abstract class Observer implements Subscription {
    volatile boolean disposed;

    /** The tracks could not be loaded. */
    public abstract void a();

    /** The tracks, best first. */
    public abstract void a(List<TrackModel> tracks);

    @Override
    public void dispose() {
        disposed = true;
    }
}
