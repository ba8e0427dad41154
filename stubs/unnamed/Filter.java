/*
 * Stand-in for RxJava 2's Predicate under the name the app's code was built against: a Filter is an
 * io.reactivex.functions.Predicate (rxjava 2.2.21).
 */
package unnamed;

import io.reactivex.functions.Predicate;

public interface Filter<T> extends Predicate<T> {
}
