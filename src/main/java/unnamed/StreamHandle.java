package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * The running work of a subscribed stream; disposing it ends the work.
 */
public class StreamHandle {
    final Disposable disposable;

    StreamHandle(Disposable disposable) {
        this.disposable = disposable;
    }

    public void dispose() {
        disposable.dispose();
    }

    /** Whether the work still runs. */
    public boolean isActive() {
        return !disposable.isDisposed();
    }
}
