/*
 * Stand-in for RxJava 2's Function under the minified name the app's code was built against: a(t)
 * is apply(t), so an fnu can be handed to RxJava 2 (io.reactivex.rxjava2:rxjava 2.2.21) as is.
 */
package unnamed;

import io.reactivex.functions.Function;

public interface fnu<T, R> extends Function<T, R> {
    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return a(t);
    }
}
