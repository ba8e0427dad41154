/*
 * Stand-in for RxJava 2's Single under the minified name the app's code was built against, handing
 * on to io.reactivex.rxjava2:rxjava 2.2.21: c() is toObservable(), a() is blockingGet().
 */
package unnamed;

import io.reactivex.Single;

public final class fmz<T> {
    private final Single<T> single;

    public fmz(Single<T> single) {
        this.single = single;
    }

    public final fms<T> c() {
        return fms.wrap(single.toObservable());
    }

    public final T a() {
        return single.blockingGet();
    }
}
