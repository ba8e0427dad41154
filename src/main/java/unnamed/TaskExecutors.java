package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors that background work runs on.
 */
public final class TaskExecutors {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(new NamedThreadFactory("background"));

    private TaskExecutors() {
    }

    /** One thread for work off the main thread, in order. */
    public static Executor background() {
        return BACKGROUND;
    }
}
