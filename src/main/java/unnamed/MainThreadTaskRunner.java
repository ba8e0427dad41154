/*
 * Runs tasks on the main thread: inline when the caller is already there and the task is not
 * delayed, otherwise posted to a main-looper Handler, with or without a delay. After shutdown(),
 * each new task is refused through onError instead of being run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.RejectedExecutionException;

public final class MainThreadTaskRunner implements TaskRunner {
    private final Handler handler;
    private boolean shutDown;

    public MainThreadTaskRunner() {
        this(new Handler(Looper.getMainLooper()));
    }

    private MainThreadTaskRunner(Handler handler) {
        this.handler = handler;
    }

    public final void shutdown() {
        shutDown = true;
    }

    public final void execute(@NonNull Task task) {
        if (shutDown) {
            // Tasks posted before shutdown still run; only later calls are refused.
            task.onError(new RejectedExecutionException());
            return;
        }

        // A delayed task never runs inline, even on the main thread; it always goes through
        // postDelayed.
        if (Looper.myLooper() == Looper.getMainLooper() && !task.isDelayed()) {
            task.run();
            return;
        }
        if (task.isDelayed()) {
            handler.postDelayed(task, task.delayMillis);
            return;
        }
        handler.post(task);
    }
}
