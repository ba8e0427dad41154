package unnamed;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * The main thread's scheduler ({@link UiSchedulers#main()}) under the name some pages read it by.
 */
public final class MainThreadScheduler {
    private MainThreadScheduler() {
    }

    @NonNull
    public static Scheduler get() {
        return UiSchedulers.main();
    }
}
