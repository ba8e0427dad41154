/*
 * Base for screens that bridge a support Fragment's lifecycle into app-level hooks, using the
 * fragment's user-visible hint as the visibility signal. Two flags, started and startedAndVisible,
 * let onStartedAndVisible fire at most once per start, from whichever of onStart or
 * onVisibleToUserChanged first finds the screen both started and visible; onStop clears both
 * flags. The same calls start and stop app indexing of the item given to indexItem. Dependencies
 * such as preferences, session and the app component are fetched lazily through ComponentFactory
 * from the application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.deezer.feature.home.TabBarActivity;
import com.deezer.indexing.AppIndexerService;

import deezer.android.app.DZMidlet;

import java.util.List;

public abstract class BaseFragment2 implements FragmentLifecycle {
    private static final String TAG = BaseFragment2.class.getSimpleName();

    @Nullable
    protected Activity activity = null;

    @Nullable
    private AppComponent appComponent;

    @Nullable
    private Preferences preferences;

    @Nullable
    private Session2 session;

    /**
     * Item handed to AppIndexerService; null until indexItem is called.
     */
    @Nullable
    private IndexableItem appIndexItem = null;

    /**
     * True from onStart until onStop.
     */
    private boolean started;

    /**
     * Guards onStartedAndVisible so it runs once until onStop resets this.
     */
    private boolean startedAndVisible;

    public BaseFragment2() {
        // Injection runs inside this constructor, before any subclass constructor body has run.
        getInjector().inject(this);
    }

    public abstract Fragment getFragment();

    public abstract void refresh();

    public abstract void refreshData();

    public static Object getNull() {
        return null;
    }

    public FragmentAnimation createAnimation(AnimationType animationType, int nextAnim) {
        return null;
    }

    public abstract ComponentInjector getInjector();

    /**
     * Stores the activity that getContext2, indexing and the window background use, so it must be
     * called before those are needed.
     */
    public final void attach(Activity activity) {
        this.activity = activity;

        if (appComponent == null) {
            appComponent = ComponentFactory.getAppComponent(activity);
        }
        setWindowBackground(activity);
    }

    @CallSuper
    public void onCreate2(@NonNull Bundle savedInstanceState) {
    }

    public abstract void setFragment(Fragment fragment);

    /**
     * Starts indexing at once if the page is visible now, or if it has started and the item does
     * not wait for visibility; otherwise onStart or a later visibility change starts it.
     */
    public final void indexItem(@NonNull IndexableItem item) {
        appIndexItem = item;
        if (isFragmentVisible() || (started && !item.indexOnlyWhenVisible)) {
            AppIndexerService.startIndexing(activity, appIndexItem);
        }
    }

    public void setListener(ToolbarHost callBack, MenuActions.MenuAction listener) {
    }

    public boolean handleIntent(@NonNull Intent intent) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only items marked indexOnlyWhenVisible follow visibility here; other items are handled by
     * onStart and onStop alone.
     */
    public void onVisibleToUserChanged(boolean visible) {
        // The message is built but not handed to the logger
        new StringBuilder("onVisibleToUserChanged = ").append(visible ? "true " : "false").append(" for ").append(getLogName());
        DebugLog.debug();
        if (appIndexItem != null && appIndexItem.indexOnlyWhenVisible) {
            if (visible) {
                AppIndexerService.startIndexing(activity, appIndexItem);
            } else {
                AppIndexerService.stopIndexing(activity, appIndexItem);
            }
        }
        if (canNotifyStartedAndVisible()) {
            onStartedAndVisible();
        }
    }

    /**
     * False once notified, so repeated visibility changes during one start do not repeat the
     * callback.
     */
    private boolean canNotifyStartedAndVisible() {
        return !startedAndVisible && isVisibleAndStarted();
    }

    @CallSuper
    public void onResume() {
        log("onResume | visible = " + (isFragmentVisible() ? "true  " : "false "));
    }

    public abstract boolean handleBackPressed();

    /**
     * Reads the stored activity rather than the parameter, so it does nothing before attach has
     * set one.
     */
    public void setWindowBackground(Activity activity) {
        if (this.activity != null) {
            this.activity.getWindow()
                    .setBackgroundDrawable(getBackgroundDrawable());
        }
    }

    @Nullable
    public abstract PageHeader getToolbar();

    @CallSuper
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
    }

    public void setListeners(List<MenuActions.MenuAction> listeners) {
    }

    @Nullable
    public abstract String getTitle();

    public boolean isEnabled() {
        return true;
    }

    protected final void updateActionBar() {
        if (activity instanceof ScreenContext) {
            ((ScreenContext) activity).updateTitleAndActionBar();
        } else if (activity != null) {
            // The message is built but not handed to the logger
            new StringBuilder("updateTitleAndActionBar : updateTitleAndActionBar called on ")
                    .append(activity.getClass().getSimpleName());
            DebugLog.warning();
        }
    }

    @Nullable
    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(ContextCompat.getColor(activity, R.color.deezer_background_dark_grey));
    }

    public abstract void setActive(boolean visible);

    /**
     * Falls back to the global application instance when no activity is attached, which keeps the
     * lazy getters below usable before attach.
     */
    protected final Context getContext2() {
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return DZMidlet.instance.getApplicationContext();
    }

    @NonNull
    public final Preferences getPreferences() {
        if (preferences == null) {
            preferences = ComponentFactory.getPreferences(getContext2());
        }
        return preferences;
    }

    @NonNull
    public final Session2 getSession() {
        if (session == null) {
            session = ComponentFactory.getSession(getContext2());
        }
        return session;
    }

    @NonNull
    public final AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = ComponentFactory.getAppComponent(getContext2());
        }
        return appComponent;
    }

    @NonNull
    public final DataStore getStore() {
        // Unlike getPreferences, this looks the preferences up on every call instead of using the
        // cached field.
        return ComponentFactory.getPreferences(getContext2()).getDataStore();
    }

    @CallSuper
    public void onStart() {
        log("onStart  | visible = " + (isFragmentVisible() ? "true  " : "false "));
        // The flag is set before the check, so canNotifyStartedAndVisible can succeed right here
        // when the fragment is already visible.
        started = true;
        // Items that index regardless of visibility start now; visibility-bound ones start only if
        // the fragment is already visible.
        if (appIndexItem != null && (!appIndexItem.indexOnlyWhenVisible || isFragmentVisible())) {
            AppIndexerService.startIndexing(activity, appIndexItem);
        }
        if (canNotifyStartedAndVisible()) {
            onStartedAndVisible();
        }
    }

    @CallSuper
    public void onStartedAndVisible() {
        startedAndVisible = true;
        log("onStartedAndVisible        ");
    }

    @CallSuper
    public void onPause2() {
        log("onPause  | visible = " + (isFragmentVisible() ? "true  " : "false "));
        onPause();
    }

    /**
     * The page's own hook for the pause that {@link #onPause2()} relays; pages written with it
     * override it.
     */
    public void onPause() {
    }

    @CallSuper
    public void onStop() {
        log("onStop   | visible = " + (isFragmentVisible() ? "true  " : "false "));
        // Clearing both flags lets the next onStart notify onStartedAndVisible again.
        started = false;
        startedAndVisible = false;
        // Indexing stops on every stop, whatever the item's visibility setting.
        if (appIndexItem != null) {
            AppIndexerService.stopIndexing(activity, appIndexItem);
        }
    }

    @Override
    public void onDestroy2() {
    }

    protected final boolean isVisibleAndStarted() {
        return started && isFragmentVisible();
    }

    private void log(String message) {
        // The message is built but not handed to the logger
        new StringBuilder().append(message).append(getLogName());
        DebugLog.debug();
    }

    /**
     * Uses the screen name when the subclass provides one, else the title, which may be null.
     */
    private String getLogName() {
        if (this instanceof TabBarActivity.TitleProvider) {
            return ((TabBarActivity.TitleProvider) this).getScreenName();
        }
        return getTitle();
    }

    /**
     * A missing fragment counts as not visible.
     */
    private boolean isFragmentVisible() {
        Fragment fragment = getFragment();
        return fragment != null && fragment.getUserVisibleHint();
    }
}
