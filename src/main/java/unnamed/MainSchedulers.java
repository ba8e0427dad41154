package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main thread, where views change.
 */
public final class MainSchedulers {
    private MainSchedulers() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
