/*
 * Stand-in for RxJava 2's Schedulers under the minified name the app's code was built against,
 * handing on to io.reactivex.rxjava2:rxjava 2.2.21: a() is computation(), b() is io().
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class fvc {
    private fvc() {
    }

    public static Scheduler a() {
        return Schedulers.computation();
    }

    public static fmy b() {
        return new fmy(Schedulers.io());
    }
}
