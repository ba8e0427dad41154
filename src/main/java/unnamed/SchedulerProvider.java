package unnamed;

/**
 * The schedulers that a stream's work ({@link #background}) and its results ({@link #ui}) run on.
 */
public interface SchedulerProvider {
    Scheduler ui();

    Scheduler background();
}
