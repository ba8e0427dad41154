/*
 * Base for activities that host an image picker presenter and drop out of history once it starts.
 * startPresenter sets skipFromHistory, the flag survives recreation through saved state, and the
 * next onResume closes the activity. Toolbar, permission results and menu listeners go to the
 * presenter when one is set.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

public abstract class PresenterActivity extends AnimationType
        implements ActivityCompat.OnRequestPermissionsResultCallback
{

    protected final boolean shouldShowAds()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, so onResume sees the flag after a recreation.
        if (savedInstanceState != null)
        {
            skipFromHistory = savedInstanceState.getBoolean("SkipFromHistoryState");
        }
        setContentView(2130968604);
        initViews();
    }

    @Override
    protected void onResume()
    {
        // Closes the keyboard tied to the focused view, then finishes before the parent's onResume
        // runs.
        if (skipFromHistory)
        {
            ActivityDescription.hideKeyboard(this, getCurrentFocus());
            finish();
        }
        super.onResume();
    }

    @Override
    public final boolean handleActivityResult(@NonNull ToolbarHost host, @NonNull MenuActions.MenuAction actions)
    {
        // Returns true once the presenter takes the listener; without a presenter the parent
        // decides.
        if (presenter != null)
        {
            presenter.setListener(host, actions);
            return true;
        } else
        {
            return super.handleActivityResult(host, actions);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean("SkipFromHistoryState", skipFromHistory);
        super.onSaveInstanceState(outState);
        if (presenter != null)
        {
            presenter.canNotifyStartedAndVisible();
        }
    }

    public final void startPresenter()
    {
        skipFromHistory = true;
        TempFileDeleter task = new TempFileDeleter(presenter);
        Checks.requireNonNull(task, "run is null");
        // Runs a TempFileDeleter for the presenter on the task workers, without waiting for it or
        // handling its result.
        AssemblyHooks.wrap(new RunnableTask(task)).runOn(WorkerSchedulers.forTasks()).subscribe();
    }

    public final void releasePresenter()
    {
        if (presenter != null)
        {
            presenter.getLogName();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int grantResults[])
    {
        // Only the first grant result is passed on. Empty arrays, as when the request is
        // cancelled, count as -1, the platform's denied value.
        if (permissions.length != 0 && grantResults.length != 0)
        {
            PermissionUtils.onPermissionResult(presenter, requestCode, grantResults[0]);
        } else
        {
            PermissionUtils.onPermissionResult(presenter, requestCode, -1);
        }
    }

    @Override
    public final int getPageType()
    {
        return 1;
    }

    @Nullable
    protected final PageHeader getCurrentFragment()
    {
        return presenter == null ? null : presenter.getToolbar();
    }

    protected ImagePickerFragment presenter;
    public boolean skipFromHistory;



    public PresenterActivity()
    {
        skipFromHistory = false;
    }
}
