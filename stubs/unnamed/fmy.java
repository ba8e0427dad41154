/*
 * Stand-in for RxJava 2's Scheduler under the minified name the app's code was built against: an
 * fmy is an io.reactivex.Scheduler that hands its work on to the scheduler it wraps.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class fmy extends Scheduler {
    private final Scheduler scheduler;

    fmy(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
