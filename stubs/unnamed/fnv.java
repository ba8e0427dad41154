/*
 * Stand-in for RxJava 2's Function3 under the minified name the app's code was built against:
 * a(t1, t2, t3) is apply(t1, t2, t3), so an fnv can be handed to RxJava 2
 * (io.reactivex.rxjava2:rxjava 2.2.21) as is.
 */
package unnamed;

import io.reactivex.functions.Function3;

public interface fnv<T1, T2, T3, R> extends Function3<T1, T2, T3, R> {
    R a(T1 t1, T2 t2, T3 t3) throws Exception;

    @Override
    default R apply(T1 t1, T2 t2, T3 t3) throws Exception {
        return a(t1, t2, t3);
    }
}
