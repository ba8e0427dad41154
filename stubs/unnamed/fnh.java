/*
 * Stand-in for RxJava 2's CompositeDisposable under the minified name the app's code was built
 * against: it holds an io.reactivex.disposables.CompositeDisposable (rxjava 2.2.21, a final class)
 * and is disposed with it.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class fnh implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
