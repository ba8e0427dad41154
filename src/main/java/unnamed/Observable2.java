package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

/**
 * An RxJava 2 Observable made by the app's own sources (subscribed to with RxJava 2's methods).
 */
public abstract class Observable2<T> extends Observable<T> implements ObservableSource2<T> {

    /**
     * A source that runs onSubscribe for each subscriber, when it subscribes.
     */
    public static <T> Observable2<T> create(final OnSubscribe<T> onSubscribe) {
        ObjectChecks.requireNonNull(onSubscribe, "source is null");
        return wrap(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                onSubscribe.call(new Emitter<T>(emitter));
            }
        }));
    }

    /** The observable as an Observable2 (itself when it is one). */
    static <T> Observable2<T> wrap(final Observable<T> source) {
        if (source instanceof Observable2) {
            return (Observable2<T>) source;
        }
        return new Observable2<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }
}
