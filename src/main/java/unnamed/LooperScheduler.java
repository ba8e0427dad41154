package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, through a handler on the main looper; it can be made on any
 * thread.
 */
final class LooperScheduler implements Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public final void postDelayed(Runnable runnable, Long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
