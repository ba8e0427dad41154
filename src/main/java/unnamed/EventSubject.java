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

    /** The same as {@link #publish}. */
    public final void emit(T event) {
        publish(event);
    }

    /** The values of the streams that the step makes of each event, as they come. */
    public final <R> RxSingle<R> flatMap(final StreamFunction<? super T, ? extends RxPublisher<R>> step, int maxConcurrency) {
        return new RxSingle<R>(source.flatMap(new io.reactivex.functions.Function<T, io.reactivex.ObservableSource<R>>() {
            @Override
            public io.reactivex.ObservableSource<R> apply(T event) {
                return step.apply(event).observable();
            }
        }, maxConcurrency));
    }

    /** The values of the streams that the step makes of each event, one stream after another. */
    public final <R> RxSingle<R> concatMap(final StreamFunction<? super T, ? extends RxPublisher<R>> step) {
        return new RxSingle<R>(source.concatMap(new io.reactivex.functions.Function<T, io.reactivex.ObservableSource<R>>() {
            @Override
            public io.reactivex.ObservableSource<R> apply(T event) {
                return step.apply(event).observable();
            }
        }));
    }
}
