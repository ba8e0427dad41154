/*
 * Stand-in for RxJava 2's Schedulers under the minified name the app's code was built against:
 * b() is io(), handing on to io.reactivex.rxjava2:rxjava 2.2.21.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

public final class fvc {
    private static final fmy IO = new fmy(Schedulers.io());

    private fvc() {
    }

    /** The scheduler of blocking work (network, disk). */
    public static fmy b() {
        return IO;
    }
}
