/*
 * Stand-in for RxJava 2's Predicate under the minified name the app's code was built against: a(t)
 * is test(t), handing on to io.reactivex.rxjava2:rxjava 2.2.21's io.reactivex.functions.Predicate.
 */
package unnamed;

import io.reactivex.functions.Predicate;

public interface fnz<T> extends Predicate<T> {
    boolean a(T t) throws Exception;

    @Override
    default boolean test(T t) throws Exception {
        return a(t);
    }
}
