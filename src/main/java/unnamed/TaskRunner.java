package unnamed;

import android.support.annotation.NonNull;

/**
 * Runs tasks on some thread. After shutdown a runner takes no more tasks; each one it refuses is
 * handed its error instead.
 */
public interface TaskRunner {
    void execute(@NonNull Task task);

    void shutdown();
}
