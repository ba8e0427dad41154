package unnamed;

/**
 * A list of listeners of one kind, with the callback that knows how to notify one of them
 * (listener type L, sender type S, extra argument type A).
 */
public class CacheDeleter<L, S, A> {
    final Callback<L, S, A> notifier;

    public CacheDeleter(Callback<L, S, A> notifier) {
        this.notifier = notifier;
    }

    /**
     * Notifies one listener of a change of the sender.
     */
    public abstract static class Callback<L, S, A> {
        public abstract void invoke(Object listener, Object sender, int count);
    }
}
