/*
 * Runnable that logs the user out, passing the application context taken from the stored context.
 */
package unnamed;

import android.content.Context;

final class LogoutTask implements Runnable {

    final Context context;

    LogoutTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ActivityLauncher.logout(context.getApplicationContext());
    }

}
