package unnamed;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A stream whose events are published by hand; a listener gets the events published while it
 * listens.
 */
public final class EventSubject<T> extends EventStream<T> {
    private final Subject<T> subject;

    private EventSubject(Subject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    public static <T> EventSubject<T> create() {
        return new EventSubject<T>(PublishSubject.<T>create());
    }

    public final void publish(T event) {
        subject.onNext(event);
    }
}
