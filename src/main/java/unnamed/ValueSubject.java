package unnamed;

import rx.subjects.BehaviorSubject;

/**
 * Holds a value and hands each new one to the streams that follow it; a stream that starts
 * following gets the latest value first.
 */
public final class ValueSubject<T> {
    private final BehaviorSubject<T> subject;

    private ValueSubject(BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    public static <T> ValueSubject<T> of(T initial) {
        return new ValueSubject<>(BehaviorSubject.create(initial));
    }

    public final void emit(T value) {
        subject.onNext(value);
    }

    /**
     * Hands the latest value and then each new one to the receiver, until the subscription is
     * disposed.
     */
    public final Subscription subscribe(final Callback2<? super T> receiver) {
        final rx.Subscription running = subject.subscribe(new rx.functions.Action1<T>() {
            @Override
            public void call(T value) {
                receiver.onChanged(value);
            }
        });
        return new Subscription() {
            @Override
            public void dispose() {
                running.unsubscribe();
            }
        };
    }
}
