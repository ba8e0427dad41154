package unnamed;

/**
 * Results on the main thread, work on the request worker.
 */
public final class DefaultSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler ui() {
        return Schedulers.ui();
    }

    @Override
    public Scheduler background() {
        return WorkerSchedulers.forRequests();
    }
}
