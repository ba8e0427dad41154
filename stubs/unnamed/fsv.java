/*
 * Stand-in for RxJava 2's internal SingleDoOnDispose under the minified name the app's code was
 * built against: the source, with the action run when its subscriber lets it go (Single.doOnDispose).
 */
package unnamed;

import io.reactivex.SingleObserver;

public final class fsv<T> extends fmz<T> {
    private final fmz<T> source;
    private final fnn onDispose;

    public fsv(fmz<T> source, fnn onDispose) {
        this.source = source;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.doOnDispose(onDispose).subscribe(observer);
    }
}
