/*
 * Stand-in for RxJava 2's ObservableSource under the minified name the app's code was built
 * against: whatever can be subscribed to as an io.reactivex.Observable (an fms is one).
 */
package unnamed;

import io.reactivex.ObservableSource;

public interface fmv<T> extends ObservableSource<T> {
}
