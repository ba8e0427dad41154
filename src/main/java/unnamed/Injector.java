package unnamed;

import android.content.Context;

/**
 * Injects a Fragment's dependencies, which come from the page it belongs to.
 */
public final class Injector {
    private Injector() {
    }

    /**
     * Does nothing for a Fragment that has no page yet; its page injects it when it binds it.
     */
    public static void inject(ComponentInjector fragment) {
        BaseFragment2 page = fragment.getDataHandler();
        if (page != null) {
            fragment.injectDependencies(page);
        }
    }

    /**
     * The app-wide services, which screens reach through their screen.
     */
    public static AnalyticsContext get(Context context) {
        return AnalyticsContext.get();
    }

    /** The objects that the pages and dialogs of the screen share, which the screen holds. */
    public static BaseActivity from(BaseActivity activity) {
        return activity;
    }

    /** The app's shared objects, for the fragments of the trial-end explainer. */
    public static MainComponents from(com.deezer.android.ui.activity.SupportedByAdsActivity activity) {
        return new MainComponents(AppComponents.getPreferences(activity).getAppComponent());
    }

    /** The app-wide services, as {@link #get(Context)}. */
    public static AnalyticsContext get() {
        return AnalyticsContext.get();
    }
}
