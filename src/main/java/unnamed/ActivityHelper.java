/*
 * Links a host screen to the shared social login held by AnalyticsContext. Static methods add or
 * remove session listeners and pause or resume the session. Instance calls start a login for the
 * host and pass its lifecycle and activity results on.
 */
package unnamed;

import android.content.Intent;

public class ActivityHelper extends FragmentAnimation
{
    private static final String TAG = ActivityHelper.class.getCanonicalName();

    public static void register(SessionListener sessionlistener)
    {
    	AnalyticsContext.get().socialLogin.addListener(sessionlistener);
    }

    public static void unregister(SessionListener sessionlistener)
    {
    	AnalyticsContext.get().socialLogin.removeListener(sessionlistener);
    }

    public static void pauseSession()
    {
    	AnalyticsContext.get().socialLogin.pauseSession();
    }

    public static void resumeSession()
    {
    	AnalyticsContext.get().socialLogin.resumeSession();
    }

    public ActivityHelper(ToolbarHost toolbarhost)
    {
        super(toolbarhost);
    }

    public final void performLogin()
    {
    	AnalyticsContext.get().socialLogin.login(host);
    }

    @Override
    protected final void onStart()
    {
        DebugLog.trace();
    }

    /**
     * Every activity result is forwarded whatever its request code, so the social login decides
     * which results it handles.
     */
    @Override
    protected final void onActivityResult(int i, int j, Intent intent)
    {
        DebugLog.trace();
        AnalyticsContext.get().socialLogin.onActivityResult(i, j, intent);
    }

    @Override
    protected final void onStop()
    {
    	AnalyticsContext.get().socialLogin.stop();
    }
}
