package unnamed;

/**
 * Receives values one by one. Senders call {@link #onChanged}; a receiver overrides the one form
 * that it was written with.
 */
public interface Callback2<T> extends io.reactivex.functions.Consumer<T> {
    default void onChanged(Object value) {
        accept((T) value);
    }

    @Override
    default void accept(T value) {
        onResult(value);
    }

    default void onResult(T value) {
        a(value);
    }

    default void a(T value) {
        onValue(value);
    }

    default void onValue(T value) {
        onEvent(value);
    }

    default void onEvent(T value) {
        call(value);
    }

    default void call(T value) {
    }
}
