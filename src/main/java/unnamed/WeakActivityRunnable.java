/*
 * Runnable that keeps only a weak reference to an activity. It calls the subclass's execute, meant
 * for the UI thread, only when ActivityStateUtils reports that the activity is not finishing.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;

public abstract class WeakActivityRunnable implements Runnable
{

    private final WeakReference<Activity> activityRef;

    @UiThread
    public abstract void execute();

    public WeakActivityRunnable(@Nullable Activity activity)
    {
        activityRef = new WeakReference(activity);
    }

    @Override
    public final void run()
    {
        Activity activity = (Activity)activityRef.get();
        if (!ActivityStateUtils.isFinishing(activity))
        {
            execute();
        }
    }
}
