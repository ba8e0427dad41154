package unnamed;

import io.reactivex.functions.BiFunction;

/**
 * Combines the latest values of two streams into the one that is passed on.
 */
public interface PairFunction extends BiFunction<Object, Object, Object> {
    @Override
    Object apply(Object first, Object second);
}
