package unnamed;

import android.content.Context;

/**
 * Reaches the app component from a screen.
 */
public final class Components {
    private Components() {
    }

    /**
     * The app component of the context's application (see {@link AppComponents#getAppComponent}).
     */
    public static AppComponent forContext(Context context) {
        return AppComponents.getAppComponent(context);
    }
}
