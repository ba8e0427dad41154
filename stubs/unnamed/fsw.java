/*
 * Stand-in for RxJava 2's internal SingleDoOnError under the minified name the app's code was
 * built against: the source, with the consumer told of its error first (Single.doOnError).
 */
package unnamed;

import io.reactivex.SingleObserver;

public final class fsw<T> extends fmz<T> {
    private final fmz<T> source;
    private final fnt<? super Throwable> onError;

    public fsw(fmz<T> source, fnt<? super Throwable> onError) {
        this.source = source;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.doOnError(onError).subscribe(observer);
    }
}
