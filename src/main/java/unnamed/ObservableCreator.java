package unnamed;

import android.support.annotation.NonNull;

/**
 * Makes streams.
 */
public final class ObservableCreator {
    private ObservableCreator() {
    }

    /** The source's events as a stream. */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> EventStream<T> wrap(@NonNull StreamSource<? extends T> source) {
        return new EventStream<T>((io.reactivex.Observable<T>) source.observable());
    }
}
