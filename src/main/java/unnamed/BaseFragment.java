/*
 * Fragment base that forwards each lifecycle callback to an optional data handler and to
 * registered LifecycleListener objects. The handler is either set once through setDataHandler or,
 * in onCreate, borrowed from a parent fragment that implements ComponentInjector. Of the handler
 * calls made here, the borrowed one receives only setFragment. Setup callbacks call super first
 * and then the handler and listeners, while teardown callbacks run the handler and listeners first
 * and super last. The app component is resolved lazily from the context or from the attaching
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment
        implements ComponentInjector
{
    /**
     * Every callback walks this list in reverse, so the most recently added listener runs first,
     * and a listener that removes itself during its callback doesn't make the loop skip another.
     */
    private final List listeners;
    /**
     * Filled by onAttach or by the first getAppComponent call, whichever comes first.
     */
    @Nullable
    private AppComponent appComponent;
    /**
     * Set at most once through setDataHandler, and only this handler gets the full set of
     * lifecycle calls.
     */
    private BaseFragment2 dataHandler;
    /**
     * Handler of the parent fragment, looked up in onCreate only when no own handler is set. It
     * stays null when there is no suitable parent.
     */
    private BaseFragment2 parentDataHandler;

    public BaseFragment()
    {
        this.listeners = new ArrayList();
        this.setRetainInstance(false);
    }

    @Nullable
    private String getTitle()
    {
        if(this.dataHandler != null)
        {
            return this.dataHandler.getTitle();
        }

        return null;
    }

    @MainThread
    public final void addListener(@NonNull LifecycleListener listener)
    {
        this.listeners.add(listener);
    }

    /**
     * Throws IllegalStateException when a handler is already attached and NullPointerException for
     * null, so a handler can be attached only once. Attaching before onCreate skips the
     * parent-handler lookup there.
     */
    @Override
    public final void setDataHandler(BaseFragment2 handler)
    {
        if(this.dataHandler != null)
        {
            throw new IllegalStateException("A FragmentDataHandler is already attached");
        }

        this.dataHandler = handler;
        if(this.dataHandler != null)
        {
            this.setListeners(this.dataHandler);
            return;
        }

        throw new NullPointerException("Base fragments need a non null fragment wrapper");
    }

    /**
     * Resolves from getContext only when onAttach has not already set the component.
     */
    @NonNull
    public final AppComponent getAppComponent()
    {
        if (this.appComponent == null)
        {
            this.appComponent = ComponentFactory.fromContext(this.getContext());
        }
        return this.appComponent;
    }

    /**
     * Falls back to the parent's handler, so a child fragment sees the handler of the nearest
     * ancestor that has one. Returns null when neither is set.
     */
    @Override
    public final BaseFragment2 getDataHandler()
    {
        if(this.dataHandler != null)
        {
            return this.dataHandler;
        }

        return this.parentDataHandler;
    }

    @MainThread
    public final void removeListener(@NonNull LifecycleListener listener)
    {
        this.listeners.remove(listener);
    }

    @Override
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Both handlers get the fragment only after its activity is created, and then listeners
        // get onViewCreated.
        if(this.dataHandler != null)
        {
            this.dataHandler.setFragment(this);
        }

        if(this.parentDataHandler != null)
        {
            this.parentDataHandler.setFragment(this);
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onViewCreated(this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Fills appComponent only if getAppComponent has not already done so.
        if(this.appComponent == null)
        {
            this.appComponent = ComponentFactory.fromContext(activity);
        }

        if(this.dataHandler != null)
        {
            this.dataHandler.attach(activity);
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onAttach(activity);
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The parent lookup runs only without an own handler, and a parent that isn't a
        // ComponentInjector leaves parentDataHandler null.
        if(this.dataHandler == null)
        {
            Fragment parentFragment = this.getParentFragment();
            if((parentFragment != null) && ((parentFragment instanceof ComponentInjector)))
            {
                this.parentDataHandler = ((ComponentInjector)parentFragment).getDataHandler();
                this.setListeners(this.parentDataHandler);
            }
        }

        // Only the own handler is asked to refresh its data, never the borrowed parent handler.
        if(this.dataHandler != null)
        {
            this.dataHandler.refreshData();
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onCreate();
        }
    }

    @Override
    @CallSuper
    public void onDestroy()
    {
        // Listeners hear about destruction before the handler's refresh and before super.
        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onDestroy(this);
        }

        if(this.dataHandler != null)
        {
            this.dataHandler.refresh();
        }

        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach()
    {
        // Clears the activity reference that the handler received through attach in onAttach.
        if(this.dataHandler != null)
        {
            this.dataHandler.activity = null;
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onDetach(this);
        }

        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause()
    {
        // The handler and listeners pause before super, which is the reverse of the order used in
        // onResume.
        if(this.dataHandler != null)
        {
            this.dataHandler.onPause2();
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onPause();
        }

        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume()
    {
        super.onResume();
        if(this.dataHandler != null)
        {
            this.dataHandler.onResume();
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onResume();
        }
    }

    @Override
    @CallSuper
    public void onStart()
    {
        super.onStart();
        if(this.dataHandler != null)
        {
            this.dataHandler.onStart();
            // A screen is tracked only when there is an own handler with a non-null title, and
            // getTitle is read twice.
            if(this.getTitle() != null)
            {
                Tracker2.trackScreen(this.getTitle());
            }
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onStart();
        }
    }

    @Override
    @CallSuper
    public void onStop()
    {
        if(this.dataHandler != null)
        {
            this.dataHandler.onStop();
        }

        int index;
        for(index = this.listeners.size() - 1; index >= 0; --index)
        {
            ((LifecycleListener)this.listeners.get(index)).onStop();
        }

        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // changed is true only when the hint actually flips, so repeated calls with the same value
        // don't notify the handler. Example: hint true and argument false give true, while true
        // and true give false.
        boolean changed = this.getUserVisibleHint();

        if (isVisibleToUser != changed)
        {
            changed = true;
        }
        else
        {
            changed = false;
        }

        super.setUserVisibleHint(isVisibleToUser);
        if(changed && (this.dataHandler != null))
        {
            this.dataHandler.onVisibleToUserChanged(isVisibleToUser);
        }
    }

    /**
     * Callbacks forwarded by BaseFragment. onCreate, onViewCreated and onDetach have empty
     * defaults, so implementers must supply the other six.
     */
    public abstract interface LifecycleListener
    {
        public abstract void onAttach(@NonNull Activity activity);

        public abstract void onDestroy(@NonNull BaseFragment fragment);

        public abstract void onPause();

        public abstract void onResume();

        public abstract void onStart();

        public abstract void onStop();

        default void onCreate() {}

        default void onViewCreated(@NonNull BaseFragment fragment) {}

        default void onDetach(@NonNull BaseFragment fragment) {}
    }

    /**
     * A listener that overrides only the callbacks it needs; destroy and detach also come without
     * the fragment.
     */
    public interface FragmentLifecycleListener extends LifecycleListener
    {
        @Override
        default void onAttach(@NonNull Activity activity) {}

        @Override
        default void onStart() {}

        @Override
        default void onResume() {}

        @Override
        default void onPause() {}

        @Override
        default void onStop() {}

        @Override
        default void onDestroy(@NonNull BaseFragment fragment)
        {
            onDestroy();
        }

        default void onDestroy() {}

        @Override
        default void onDetach(@NonNull BaseFragment fragment)
        {
            onDetach();
        }

        default void onDetach() {}
    }
}
