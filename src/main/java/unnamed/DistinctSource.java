package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;

/**
 * The events of a stream without those that the comparer finds the same as the event before
 * (compared by the keys that the key step makes of them).
 */
public final class DistinctSource<T, K> implements StreamSource<T> {
    @NonNull
    private final StreamSource<T> source;
    @NonNull
    private final ErrorConsumer<? super T, K> key;
    @NonNull
    private final Comparer comparer;

    public DistinctSource(@NonNull StreamSource<T> source, @NonNull ErrorConsumer<? super T, K> key, @NonNull Comparer comparer) {
        this.source = source;
        this.key = key;
        this.comparer = comparer;
    }

    @NonNull
    @Override
    public Observable<T> observable() {
        return source.observable().distinctUntilChanged(new Function<T, K>() {
            @Override
            public K apply(T value) {
                return key.apply(value);
            }
        }).distinctUntilChanged(new BiPredicate<T, T>() {
            @Override
            public boolean test(T first, T second) {
                return comparer.test(first, second);
            }
        });
    }
}
