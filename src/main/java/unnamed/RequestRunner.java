package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * Runs a repository's loads on the threads that wait for the server.
 */
public final class RequestRunner {
    /** Where the loads' answers are handled. */
    @NonNull
    public final Scheduler scheduler = TaskPools.BACKGROUND;

    @NonNull
    public final <T> EventStream<T> run(@NonNull EventStream<T> load) {
        return load.subscribeOn(TaskPools.BACKGROUND);
    }
}
