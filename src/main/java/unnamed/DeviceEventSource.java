package unnamed;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account events that make the device list stale; pages listen while they are shown.
 */
public final class DeviceEventSource {
    private final List<RefreshListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@NonNull RefreshListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull RefreshListener listener) {
        listeners.remove(listener);
    }
}
