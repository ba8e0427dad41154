/*
 * Stand-in for RxJava 2's BiFunction under the minified name the app's code was built against:
 * a(t1, t2) is apply(t1, t2), so an fnp can be handed to RxJava 2 as is.
 */
package unnamed;

import io.reactivex.functions.BiFunction;

public interface fnp<T1, T2, R> extends BiFunction<T1, T2, R> {
    R a(T1 t1, T2 t2) throws Exception;

    @Override
    default R apply(T1 t1, T2 t2) throws Exception {
        return a(t1, t2);
    }
}
