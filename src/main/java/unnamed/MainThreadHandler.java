package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A handler that holds its owner only weakly: a message still queued does not keep the owner
 * alive, and once the owner is collected the messages are dropped.
 */
public abstract class MainThreadHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public MainThreadHandler(@NonNull Looper looper, @NonNull T owner) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    /**
     * Handles one message for a live owner; returns whether it was handled.
     */
    public abstract boolean dispatchMessage(@NonNull Message message, @NonNull T owner);

    @Override
    public final void handleMessage(Message message) {
        T target = owner.get();
        if (target != null) {
            dispatchMessage(message, target);
        }
    }
}
