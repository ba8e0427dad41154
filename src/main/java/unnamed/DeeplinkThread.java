/*
 * Background thread that pauses briefly, then runs any pending deep link if a session is active.
 * For an active, valid signed-in user it refreshes customization, waits again, sizes the buffer
 * cache and starts the session task when a token exists. Finally, if the playback state machine's
 * current state is 2, it moves the machine to its connected state. The two sleeps order these
 * steps in time on this thread.
 */
package unnamed;

import android.text.TextUtils;

import deezer.android.app.DZMidlet;

public final class DeeplinkThread extends Thread {

    @Override
    public void run() {
        try {
            // The 200 ms pause comes before the pending link is read; an interrupt only ends the
            // pause early.
            Thread.sleep(200);
        } catch (Exception ignored) {
        }
        new StringBuilder("Start deeplink : ").append(ActivityLauncher.getDeeplink());
        Log2.debug();
        DeepLink deeplink = ActivityLauncher.getDeeplink();
        // A link kept while nobody is signed in waits for the sign-in on the welcome screen.
        if (null != deeplink && UserSession.isActive(AppConfig.getSession())) {
            // The stored link is cleared before it is executed, so a later run of this thread
            // finds no link to run again.
            ActivityLauncher.clearDeeplink();
            UrlHandler urlHandler = ((UrlHandler.Factory) null).createHandler(ActivityLauncher.getContext());
            urlHandler.setDeepLink(deeplink).executeChecked(true);
        }
        DZMidlet context = DZMidlet.application;
        final Preferences preferences = AppComponents.getPreferences(context);
        if (preferences.getSessionState().isActive() && UserSession.isValid(ConnectionManager.getContext(), AppConfig.userId, AppConfig.getSession().id)) {
            // Failures while updating settings or refreshing the UI are swallowed, so the cache
            // and task setup below still runs.
            try {
                CustomizationManager.updateSettings();
                CustomizationManager.refreshUi();
            } catch (Exception ignored) {
            }
            try {
                // A further wait of 9876 ms delays the cache resize and the task start; an
                // interrupt ends the wait early and the steps continue.
                Thread.sleep(9876);
            } catch (InterruptedException ignored) {
            }
            final Session2 session = AppComponents.getSession(context);
            final SessionTask task = session.getTask();
            final BufferCache cache = (BufferCache) session.getCache();
            // Converts megabytes to bytes: 50 gives 50 * 1024 * 1024 = 52428800. The long literal
            // makes the multiplication long, so large sizes do not overflow int.
            cache.setMaxSize(ActivityLauncher.getMaxCacheSizeMb() * 1024L * 1024L);
            if (!TextUtils.isEmpty(AppConfig.getToken())) {
                task.start();
            }
        }
        final PlaybackStateMachine machine = AnalyticsContext.getInstance().stateMachine;
        String tag = PlaybackStateMachine.TAG;
        new StringBuilder("userConnected, mCurrentState : ").append(machine.currentState);
        Log2.debug();
        // This check does not depend on the sign-in checks above; only the machine's current state
        // gates the change.
        if (machine.currentState == 2) {
            machine.changeState(machine.connectedState, 1);
        }
    }

}
