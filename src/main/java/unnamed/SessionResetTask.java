/*
 * Runnable that logs the user out through the application context of the context it was built
 * with.
 */
package unnamed;

import android.content.Context;

final class SessionResetTask implements Runnable {

    final Context context;

    SessionResetTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ActivityLauncher.logout(context.getApplicationContext());
    }

}
