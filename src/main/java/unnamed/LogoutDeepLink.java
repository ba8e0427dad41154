/*
 * Deep link that logs out when opened. It notifies the logout handler, clears cached, stored and
 * local data, resets the activity launcher, ends the session held by the injected component and
 * resets the activity tracker. An opening Activity is then told, if it is a SessionActivity, and
 * finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

public final class LogoutDeepLink extends DeepLink {
    @NonNull
    private final Component sessionManager;

    public LogoutDeepLink(@NonNull Component sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        LogoutHandler.onLogout();

        AppContainer appContainer = AnalyticsContext.getAppContainer();

        appContainer.cacheStore.clear();

        AppComponents.from(context).dataStore().clear();

        // Given the application context so the reset does not hold on to the opening Activity.
        ActivityLauncher.reset(context.getApplicationContext());

        appContainer.localStorage.clear();
        this.sessionManager.getSession().end();

        appContainer.activityTracker.reset();

        if (context instanceof Activity) {
            if (context instanceof SessionActivity) {
                ((SessionActivity) context).onLogout();
            }
            ((Activity) context).finish();
        }
    }
}
