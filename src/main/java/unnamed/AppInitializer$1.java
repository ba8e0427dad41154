package unnamed;

import android.app.Activity;

/**
 * Every create, start and resume of a tracked activity makes it the current activity.
 */
final class AppInitializer$1
extends ActivityTracker.ActivityCallbacks {
    final AppInitializer appInitializer;

    AppInitializer$1(AppInitializer appInitializer) {
        this.appInitializer = appInitializer;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        this.appInitializer.setCurrentActivity(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.appInitializer.setCurrentActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        appInitializer.setCurrentActivity(activity);
    }

}
