/*
 * Stand-in for RxJava 2's PublishSubject under the minified name the app's code was built
 * against: b() is create(), a_(t) is onNext(t); its subscribers get what comes after they
 * subscribed. It hands on to io.reactivex.subjects.PublishSubject.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

public final class fve<T> extends fms<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    private fve() {
    }

    public static <T> fve<T> b() {
        return new fve<T>();
    }

    /** Hands the value to the subscribers. */
    public final void a_(T value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
