package unnamed;

/**
 * Posts work to run now or after a delay, and stops pending work.
 */
public interface Scheduler {
    /**
     * Runs work on the main thread.
     */
    Scheduler DEFAULT = new LooperScheduler();

    void stop();

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, Long l);
}
