/*
 * Empties the app's caches: clearAllCaches resets the static caches and customization state, and
 * resetCaches adds the context's data cache and the shared strategy under a class lock, restarting
 * a running, enabled connection.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class CacheCleaner
{
    private static CacheStrategy manager;

    public static void clearAllCaches()
    {
        Checks.reset();
        ModelCache.clear();
        RequestCache.clear();
        PageCache.clear();
        ListCache.clear();
        CacheRegistry.getInstance().getEntries().clear();
        CustomizationManager.reset();
    }

    public static void resetCaches(@NonNull Context context)
    {
        synchronized (CacheCleaner.class)
        {
            clearAllCaches();
            AppComponents.getDataComponent(context).getCache().clear();
            manager.clear();
            if (AppComponents.getUserComponent(context).getSettings().isEnabled() && ConnectionManager.isRunning())
            {
                ConnectionManager.restart();
            }
        }
    }

    static 
    {
        // Set at class load, so manager exists before any resetCaches call.
        manager = CacheStrategy.getInstance();
    }
}
