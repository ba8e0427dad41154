/*
 * Stand-in for RxJava 2's ObservableSource under the minified name the app's code was built
 * against: what a step that maps a value to a stream returns (every fms is one).
 */
package unnamed;

import io.reactivex.ObservableSource;

public interface fmv<T> extends ObservableSource<T> {
}
