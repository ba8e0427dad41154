/*
 * Forwards bus playback events to one watcher: register stores it and joins the bus, each event
 * posts a refresh to the handler, and unregister clears it and leaves the bus.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hands the player's events from the app's event bus on to a {@link ContainerWatcher}, on the
 * handler's thread, while the watcher is registered.
 */
public final class EventRelay {
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final Handler handler;
    @Nullable
    private volatile ContainerWatcher watcher;

    public EventRelay(@NonNull EventBus eventBus, @NonNull Handler handler) {
        this.eventBus = eventBus;
        this.handler = handler;
    }

    public final void register(@NonNull ContainerWatcher watcher) {
        this.watcher = watcher;
        // A repeated register only replaces the watcher, and the bus is joined once.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public final void unregister() {
        watcher = null;
        eventBus.unregister(this);
    }

    @Subscribe
    public final void onPlaybackEvent(PlaybackEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The volatile field is read once into a local, because unregister may null it
                // between the check and the call; a task queued earlier then does nothing.
                ContainerWatcher current = watcher;
                if (current != null) {
                    current.refresh();
                }
            }
        });
    }
}
