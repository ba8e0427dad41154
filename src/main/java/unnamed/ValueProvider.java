package unnamed;

/**
 * Provides a value that changes (for example the height that the loading and filler rows of a
 * list follow) as an RxJava 2 stream: a follower gets the latest value first, then each new one.
 */
public abstract class ValueProvider<T> extends fms<T> {

    /** The stream's values, as a provider of them. */
    public static <T> ValueProvider<T> from(final fms<T> values) {
        return new ValueProvider<T>() {
            @Override
            protected void subscribeActual(io.reactivex.Observer<? super T> observer) {
                values.subscribe(observer);
            }
        };
    }
}
