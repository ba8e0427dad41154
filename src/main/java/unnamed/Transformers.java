package unnamed;

import android.support.annotation.NonNull;

/**
 * The steps of a stream that turn the server's answers into the app's models.
 */
public final class Transformers {
    private Transformers() {
    }

    /** The step as a step of the app's {@link Observable} ({@link Observable#compose}). */
    @NonNull
    public static <A, B> rx.Observable.Transformer<A, B> transformer(@NonNull final Transformer<A, B> step) {
        return new rx.Observable.Transformer<A, B>() {
            @Override
            public rx.Observable<B> call(rx.Observable<A> source) {
                return source.map(new rx.functions.Func1<A, B>() {
                    @Override
                    public B call(A value) {
                        return step.apply(value);
                    }
                });
            }
        };
    }

    /** The step as a stream's map step. */
    @NonNull
    public static <A, B> fnu<A, B> of(@NonNull fnu<A, B> step) {
        return step;
    }
}
