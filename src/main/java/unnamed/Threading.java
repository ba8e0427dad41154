package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The threads that the app's streams run their work on, as the shared objects hand them out
 * ({@code AppComponents.get(context).getThreading()}).
 */
public final class Threading {
    /** Background work: server calls, parsing, files. */
    public final Pool background = new Pool(Schedulers.io());

    /** One kind of thread, as the scheduler that streams are told to run on. */
    public static final class Pool {
        @NonNull
        public final Scheduler scheduler;

        Pool(@NonNull Scheduler scheduler) {
            this.scheduler = scheduler;
        }
    }
}
