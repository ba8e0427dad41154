/*
 * Stand-in for RxJava 2's Schedulers under the minified name the app's code was built against,
 * handing on to io.reactivex.rxjava2:rxjava 2.2.21: c() is io().
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class fmk {
    private fmk() {
    }

    public static Scheduler c() {
        return Schedulers.io();
    }
}
