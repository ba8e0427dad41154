/*
 * Stand-in for RxJava 2's Observable under the minified name the app's code was built against: an
 * fms is an io.reactivex.Observable (io.reactivex.rxjava2:rxjava 2.2.21), so it is subscribed to
 * with RxJava 2's own methods.
 */
package unnamed;

import io.reactivex.Observable;

public abstract class fms<T> extends Observable<T> {
}
