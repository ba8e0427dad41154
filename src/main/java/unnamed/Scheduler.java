package unnamed;

/**
 * Posts work to run now or after a delay, and stops pending work.
 */
public interface Scheduler {
    void stop();

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, Long l);
}
