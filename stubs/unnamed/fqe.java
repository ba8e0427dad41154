/*
 * Stand-in for RxJava 2's internal MaybeFilterSingle under the minified name the app's code was
 * built against: the single's value passes on when the predicate takes it, else the Maybe ends
 * empty (Single.filter of io.reactivex.rxjava2:rxjava 2.2.21). a(onSuccess, onError) is
 * subscribe(onSuccess, onError).
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Predicate;

public final class fqe<T> extends Maybe<T> {
    private final Maybe<T> filtered;

    public fqe(SingleSource<T> source, Predicate<? super T> predicate) {
        this.filtered = Single.wrap(source).filter(predicate);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        filtered.subscribe(observer);
    }

    public final fni a(fnt<? super T> onSuccess, fnt<? super Throwable> onError) {
        return new fni(subscribe(onSuccess, onError));
    }
}
