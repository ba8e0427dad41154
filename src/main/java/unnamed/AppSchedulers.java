package unnamed;

import io.reactivex.Scheduler;

import deezer.android.app.DZMidlet;

/**
 * The scheduler that the app's loads hand their results on with: the background threads of
 * {@link Threading}.
 */
public final class AppSchedulers {
    private AppSchedulers() {
    }

    public static Scheduler get() {
        return AppComponents.get(DZMidlet.instance).getThreading().background.scheduler;
    }
}
