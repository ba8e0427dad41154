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
}
