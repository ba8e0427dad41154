/*
 * Registers itself with the shared PlayerManager on subscribe and removes itself on unsubscribe.
 * Each player callback is posted to the handler, so the one listener runs on the handler's thread
 * whichever thread reported the change.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the player's changes (its queue, what plays) to one listener on the main thread, from
 * when it subscribes until it unsubscribes.
 */
public final class PlayerEventRelay implements DataSource.Listener {
    @NonNull
    private final EventBus bus;
    @NonNull
    private final Handler handler;
    @Nullable
    private DataSource.Listener listener;

    public PlayerEventRelay(@NonNull EventBus bus, @NonNull Handler handler) {
        this.bus = bus;
        this.handler = handler;
    }

    public final void subscribe(@NonNull DataSource.Listener listener) {
        this.listener = listener;
        PlayerManager.getInstance().addListener(this);
    }

    public final void unsubscribe() {
        PlayerManager.getInstance().removeListener(this);
        listener = null;
    }

    @Override
    public final void onQueueChanged() {
        // The post runs later, so the listener may be cleared or replaced by then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the post runs, not when it was queued, so changes still waiting after
                // unsubscribe are dropped.
                if (listener != null) {
                    listener.onQueueChanged();
                }
            }
        });
    }

    @Override
    public final void onPlayingChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same run-time check as onQueueChanged.
                if (listener != null) {
                    listener.onPlayingChanged();
                }
            }
        });
    }
}
