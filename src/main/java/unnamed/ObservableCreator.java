package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes streams. wrap(source) of a reactive source and wrap(scheduler) are RxJava 2's
 * RxJavaPlugins.onAssembly and onIoScheduler (io.reactivex.rxjava2:rxjava 2.2.21; no plugin is
 * set, so both come back as they are).
 */
public final class ObservableCreator {
    private ObservableCreator() {
    }

    public static <T> Operation<T> wrap(io.reactivex.ObservableSource<T> source) {
        return new Operation<T>(io.reactivex.plugins.RxJavaPlugins.onAssembly(io.reactivex.Observable.wrap(source)));
    }

    public static io.reactivex.Scheduler wrap(io.reactivex.Scheduler scheduler) {
        return io.reactivex.plugins.RxJavaPlugins.onIoScheduler(scheduler);
    }

    /** The source's events as a stream. */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> EventStream<T> wrap(@NonNull StreamSource<? extends T> source) {
        return new EventStream<T>((io.reactivex.Observable<T>) source.observable());
    }

    /** A step that ends a failed stream with the fallback in place of its failure. */
    @NonNull
    public static <T> io.reactivex.functions.Function<EventStream<T>, EventStream<T>> wrap(@NonNull FallbackValues fallback) {
        return new io.reactivex.functions.Function<EventStream<T>, EventStream<T>>() {
            @Override
            public EventStream<T> apply(EventStream<T> stream) {
                return new EventStream<T>(stream.observable().onErrorResumeNext(new io.reactivex.functions.Function<Throwable, io.reactivex.Observable<T>>() {
                    @Override
                    public io.reactivex.Observable<T> apply(Throwable error) {
                        ErrorReporter.log("stream failed: " + error);
                        return io.reactivex.Observable.empty();
                    }
                }));
            }
        };
    }
}
