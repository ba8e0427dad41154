package unnamed;

import io.reactivex.functions.Function;

/**
 * Combines the values of several sources, given in source order, into one result.
 */
public interface ArrayFunction<R> extends Function<Object[], R> {
}
