package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The parts of the app that follow the operator customisation (see {@link CustomizationManager}):
 * each registered listener is told when it changed and when its start-up message was shown.
 */
public final class CustomizationListeners {

    public interface Listener {
        void onCustomizationChanged();

        void onStartupPushShown();
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void onCustomizationChanged() {
        for (Listener listener : listeners) {
            listener.onCustomizationChanged();
        }
    }

    public void onStartupPushShown() {
        for (Listener listener : listeners) {
            listener.onStartupPushShown();
        }
    }
}
