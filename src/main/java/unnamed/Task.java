package unnamed;

import android.util.Log;

/**
 * A unit of work for a {@link TaskRunner}. It runs the builder's work once, unless it was
 * cancelled before it started; an error thrown by the work goes to {@link #onError} instead of
 * the runner's thread.
 */
public abstract class Task implements Runnable {
    private static final String TAG = "Task";

    final long delayMillis;
    private final Runnable work;
    private final Callback2<Throwable> errorCallback;
    private volatile boolean cancelled;

    protected Task(TaskBuilder builder) {
        this.work = builder.work;
        this.delayMillis = builder.delayMillis;
        this.errorCallback = builder.onError;
    }

    final boolean isDelayed() {
        return delayMillis > 0;
    }

    @Override
    public void run() {
        if (cancelled || work == null) {
            return;
        }
        try {
            work.run();
        } catch (RuntimeException e) {
            onError(e);
        }
    }

    /**
     * Keeps a task that has not started yet from running.
     */
    public void cancel() {
        cancelled = true;
    }

    public void onError(Throwable error) {
        if (errorCallback != null) {
            errorCallback.onChanged(error);
        } else {
            Log.w(TAG, "Task failed", error);
        }
    }
}
