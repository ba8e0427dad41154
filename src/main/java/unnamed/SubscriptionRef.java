package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * A listener's hold on a stream ({@link EventStream#listen}): active until it is disposed or the
 * stream ends (completes or fails).
 */
public final class SubscriptionRef {
    private final Disposable disposable;

    SubscriptionRef(Disposable disposable) {
        this.disposable = disposable;
    }

    public final boolean isActive() {
        return !disposable.isDisposed();
    }

    public final void dispose() {
        disposable.dispose();
    }
}
