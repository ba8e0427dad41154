/*
 * Stand-in for RxJava 2's BehaviorSubject under the minified name the app's code was built
 * against, handing on to io.reactivex.rxjava2:rxjava 2.2.21: f(value) is createDefault(value),
 * b() is create(), a_(value) is onNext(value). As an fms, a follower gets the latest value first.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

public final class fvd<T> extends fms<T> {
    private final BehaviorSubject<T> subject;

    private fvd(BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    public static <T> fvd<T> f(T value) {
        return new fvd<>(BehaviorSubject.createDefault(value));
    }

    public static <T> fvd<T> b() {
        return new fvd<>(BehaviorSubject.<T>create());
    }

    /** Hands the value to the followers. */
    public final void a_(T value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
