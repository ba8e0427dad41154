package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells its callbacks about the life of every activity of the app.
 */
public final class ActivityTracker {
    private final Application application;

    public ActivityTracker(Context context) {
        this.application = (Application) context.getApplicationContext();
    }

    public void register(final ActivityCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                callbacks.onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                callbacks.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                callbacks.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The session ended: what waits for the next activity to come to the front on its behalf
     * (messages to show over it, see {@link ScreenStack#runInFront}) is dropped.
     */
    public void reset() {
        ScreenStack.clearWaiting();
    }

    /**
     * The life events a receiver may follow; each does nothing unless overridden.
     */
    public abstract static class ActivityCallbacks {
        public void onActivityCreated(Activity activity) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }
    }
}
