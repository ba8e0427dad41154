package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Takes the events (or the failure) of a stream, without failing itself.
 */
public interface Receiver<T> extends Consumer<T> {
    @Override
    void accept(T value);
}
