package unnamed;

import android.app.Application;
import android.support.annotation.Nullable;

/**
 * Holds the app's {@link AppContainer}, made when the application starts; none before.
 */
public final class AppContainerHolder {
    @Nullable
    private static volatile AppContainer container;

    private AppContainerHolder() {
    }

    @Nullable
    public static AppContainer get() {
        return container;
    }

    /**
     * Makes the container of the starting application; its interstitial state follows the
     * application's screens from now on.
     */
    public static void init(Application application) {
        AppContainer created = new AppContainer();
        application.registerActivityLifecycleCallbacks(created.interstitialState);
        container = created;
    }
}
