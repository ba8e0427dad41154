/*
 * Stand-in for RxJava 2's Disposable under the minified name the app's code was built against:
 * a() is dispose(). It wraps the io.reactivex.disposables.Disposable that a subscription returns.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class fni {
    private final Disposable disposable;

    fni(Disposable disposable) {
        this.disposable = disposable;
    }

    /** Ends the subscription. */
    public final void a() {
        disposable.dispose();
    }

    public final boolean isDisposed() {
        return disposable.isDisposed();
    }
}
