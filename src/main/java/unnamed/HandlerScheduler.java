/*
 * Implements Scheduler on an Android Handler, which is bound to the looper of the thread that
 * creates this object.
 */
package unnamed;

import android.os.Handler;

public final class HandlerScheduler implements Scheduler {
    private Handler handler = new Handler();

    @Override
    public final void stop() {
        // A null token removes every pending runnable and message posted through this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    @Override
    public final void postDelayed(Runnable runnable, Long delayMillis) {
        // Unboxes the delay, so a null delay throws.
        this.handler.postDelayed(runnable, delayMillis.longValue());
    }
}
