/*
 * Stand-in for RxJava 2's Action under the minified name the app's code was built against: a() is
 * run(), so an fnn can be handed to RxJava 2 (io.reactivex.rxjava2:rxjava 2.2.21) as is.
 */
package unnamed;

import io.reactivex.functions.Action;

public interface fnn extends Action {
    void a() throws Exception;

    @Override
    default void run() throws Exception {
        a();
    }
}
