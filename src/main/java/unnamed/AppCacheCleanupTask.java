/*
 * Runnable that logs the user out through the application context of the given context, then
 * resets the app configuration.
 */
package unnamed;

import android.content.Context;

final class AppCacheCleanupTask implements Runnable {

    final Context context;

    AppCacheCleanupTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ActivityLauncher.logout(context.getApplicationContext());
        AppConfig.reset();
    }
}
