package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler of the main thread, where streams deliver what changes views.
 */
public final class UiSchedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_SCHEDULER = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    private UiSchedulers() {
    }

    public static Scheduler main() {
        return MAIN_SCHEDULER;
    }

    /** The same as {@link #main()}. */
    public static Scheduler mainThread() {
        return MAIN_SCHEDULER;
    }
}
