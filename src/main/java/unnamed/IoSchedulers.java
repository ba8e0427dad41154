package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler of work that waits on the network or the disk.
 */
public final class IoSchedulers {
    private IoSchedulers() {
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
