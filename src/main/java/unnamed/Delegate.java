package unnamed;

/**
 * The work of a task when it is written as its own object; a task that forwards to it also
 * passes on a cancel, which the work can check while it runs.
 */
public abstract class Delegate implements Runnable {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
