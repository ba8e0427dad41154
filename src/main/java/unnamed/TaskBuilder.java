package unnamed;

/**
 * The settings of a task: its work, how long to wait before running it and who hears of its
 * failure. Each task kind has its own builder that makes it.
 */
public abstract class TaskBuilder {
    /** The work the task runs. */
    public Runnable work;
    /** Wait before running, in ms; 0 or less runs as soon as possible. */
    public long delayMillis;
    /** Told of an error thrown by the work or of the refusal of a runner; null logs it. */
    public Callback2<Throwable> onError;

    abstract Task build();
}
