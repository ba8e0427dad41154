/*
 * Stand-in for RxJava 2's Function under the name the app's code was built against: a Func is an
 * io.reactivex.functions.Function (rxjava 2.2.21).
 */
package unnamed;

import io.reactivex.functions.Function;

public interface Func<T, R> extends Function<T, R> {
}
