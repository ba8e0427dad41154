package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first, and the one in front. Registered by the application at
 * start, so that messages can be shown over whatever screen is up and the app can close all of
 * its screens.
 */
public final class ScreenStack implements Application.ActivityLifecycleCallbacks {
    private static final ScreenStack INSTANCE = new ScreenStack();

    private final List<Activity> open = new ArrayList<Activity>();
    private final List<Action> waiting = new ArrayList<Action>();
    private Activity front;

    private ScreenStack() {
    }

    /** Follows the screens of the application from now on; it starts with none open. */
    public static void register(Application application) {
        INSTANCE.open.clear();
        INSTANCE.waiting.clear();
        INSTANCE.front = null;
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /**
     * Runs the action on the main thread with the screen in front: at once when one is, else as
     * soon as one comes to the front (at start, the first screen).
     */
    public static void runInFront(final Action action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (INSTANCE.front != null) {
                    action.run(INSTANCE.front);
                } else {
                    INSTANCE.waiting.add(action);
                }
            }
        });
    }

    /** Drops the actions still waiting for a screen to come to the front. */
    public static void clearWaiting() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                INSTANCE.waiting.clear();
            }
        });
    }

    /** Closes every open screen, newest first; the app then has none left. */
    public static void finishAll() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (int i = INSTANCE.open.size() - 1; i >= 0; i--) {
                    INSTANCE.open.get(i).finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        open.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // a screen that closes as it comes (the one that takes the system's links) is not in front
        if (activity.isFinishing()) {
            return;
        }
        front = activity;
        List<Action> due = new ArrayList<Action>(waiting);
        waiting.clear();
        for (Action action : due) {
            action.run(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (front == activity) {
            front = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        open.remove(activity);
    }

    /** Something to do with the screen in front. */
    public interface Action {
        void run(Activity front);
    }
}
