/*
 * Builds a component tied to a FragmentActivity. It holds a FragmentContainer obtained from
 * ComponentFactory under the tag "gac_fragment". The Builder stores the optional listener and
 * lifecycle objects in that container, keyed by class, and getApi later reads the
 * GoogleSignInPresenter entry back.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class FragmentCacheComponent
        implements Component
{
    public static final class Builder
    {
        public ListenerModule.ListenerModuleBuilder listenerBuilder;
        public GoogleSignInPresenter.SignInListener lifecycleBuilder;
        private FragmentActivity activity;

        public Builder(FragmentActivity fragmentActivity)
        {
            activity = fragmentActivity;
        }

        /**
         * When Clock.isAvailable() is false, a NoOpComponent is returned and any builder values
         * set are ignored. Fields left null are simply not stored.
         */
        public final Component build()
        {
            if (!Clock.isAvailable())
            {
                return new NoOpComponent();
            }
            FragmentCacheComponent fragmentcachecomponent = new FragmentCacheComponent(activity, (byte)0);
            if (lifecycleBuilder != null)
            {
                fragmentcachecomponent.container.put(GoogleSignInPresenter.class, lifecycleBuilder);
            }
            if (listenerBuilder != null)
            {
                fragmentcachecomponent.container.put(ListenerModule.class, listenerBuilder);
            }
            return fragmentcachecomponent;
        }
    }


    private static final String TAG = FragmentCacheComponent.class
            .getSimpleName();
    private FragmentContainer container;

    private FragmentCacheComponent(FragmentActivity fragmentActivity)
    {
        container = ComponentFactory.create(fragmentActivity, "gac_fragment", new FragmentContainer());
    }

    /**
     * A package-level entry point for Builder that delegates to the private constructor. The byte
     * argument is ignored.
     */
    FragmentCacheComponent(FragmentActivity fragmentActivity, byte b)
    {
        this(fragmentActivity);
    }

    /**
     * If the container has no GoogleSignInPresenter entry, DebugLog.fail is called before the
     * lookup result is returned.
     */
    @Override
    public final SignInApi getApi()
    {
        GoogleSignInPresenter googlesigninpresenter = (GoogleSignInPresenter)container.components.get(GoogleSignInPresenter.class);
        if (googlesigninpresenter == null)
        {
            DebugLog.fail();
        }
        return googlesigninpresenter;
    }

}
