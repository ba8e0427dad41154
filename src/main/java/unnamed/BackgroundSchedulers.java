package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler of work that waits on the server or the disk (RxJava 2's input-output one).
 */
public final class BackgroundSchedulers {
    private BackgroundSchedulers() {
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
