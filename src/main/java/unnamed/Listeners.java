package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host screens that are open, to be told when an in-app message is waiting; each screen is
 * registered while it exists.
 */
public final class Listeners {
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public final void register(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /** Tells every screen that a message waits; the one in front shows it. */
    final void showPendingAd() {
        for (LifecycleListener listener : listeners) {
            listener.showPendingAd();
        }
    }
}
