package unnamed;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the listeners of a manager weakly, so a screen that goes away is dropped without
 * unsubscribing, and tells them about results on the {@link Dispatcher}'s thread.
 */
public abstract class ListenerManager implements TaskOwner {
    /** Listeners by identity; a value whose listener was collected is skipped. */
    protected final Map<Integer, WeakReference<Subscription>> listeners = new LinkedHashMap<Integer, WeakReference<Subscription>>();
    protected final Dispatcher dispatcher;

    protected ListenerManager(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void subscribe(Subscription listener) {
        synchronized (listeners) {
            listeners.put(System.identityHashCode(listener), new WeakReference<Subscription>(listener));
        }
    }

    public void unsubscribe(Subscription listener) {
        synchronized (listeners) {
            listeners.remove(System.identityHashCode(listener));
        }
    }

    /** Calls each listener that is still alive, in the order they subscribed. */
    @Override
    public final void notifyListeners(ListenerCall<?> call) {
        Object[] current;
        synchronized (listeners) {
            current = listeners.values().toArray();
        }
        for (Object reference : current) {
            Subscription listener = (Subscription) ((WeakReference<?>) reference).get();
            if (listener != null) {
                call.call(listener);
            }
        }
    }

    /** One message to the listeners. */
    public interface ListenerCall<T extends Subscription> {
        void call(Subscription handler);
    }
}
