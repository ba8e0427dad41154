package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The threads that streams do their work on.
 */
public final class TaskPools {
    /** For work that waits (server calls, files). */
    public static final Scheduler BACKGROUND = Schedulers.io();

    private TaskPools() {
    }
}
