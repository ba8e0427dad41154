package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * The threads streams do their work on ({@link TaskPools}).
 */
public final class Threads {
    private Threads() {
    }

    /** For work that waits (server calls, files). */
    @NonNull
    public static Scheduler io() {
        return TaskPools.BACKGROUND;
    }
}
