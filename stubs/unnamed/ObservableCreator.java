/*
 * Stand-in for RxJava 2's RxJavaPlugins under another name the app's code was built against:
 * wrap(source) is onAssembly(source) and wrap(scheduler) is onIoScheduler(scheduler), handing on to
 * io.reactivex.rxjava2:rxjava 2.2.21 (no plugin is set, so both come back as they are).
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableCreator {
    private ObservableCreator() {
    }

    public static <T> Operation<T> wrap(ObservableSource<T> source) {
        return new Operation<T>(RxJavaPlugins.onAssembly(Observable.wrap(source)));
    }

    public static Scheduler wrap(Scheduler scheduler) {
        return RxJavaPlugins.onIoScheduler(scheduler);
    }
}
