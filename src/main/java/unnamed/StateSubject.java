package unnamed;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A stream of a value that is set by hand: a listener gets the latest value first, then each new
 * one.
 */
public final class StateSubject<T> extends EventStream<T> {
    private final BehaviorSubject<T> subject;

    private StateSubject(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    public static <T> StateSubject<T> create(T initial) {
        return new StateSubject<T>(BehaviorSubject.createDefault(initial));
    }

    public final void publish(T value) {
        subject.onNext(value);
    }

    /** The same as {@link #publish}. */
    public final void push(T value) {
        publish(value);
    }
}
