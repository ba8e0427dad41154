package unnamed;

import android.content.Context;

/**
 * Records what the user did, as a category, an action and the place it was done from, through
 * the app's {@link Tracker}.
 */
public final class AnalyticsTracker {
    private final Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public final void track(String category, String action, String label) {
        AppComponents components = AppComponents.getIfAvailable(context);
        if (components != null) {
            components.component.getTracker().trackEvent(category + "/" + action + "/" + label);
        }
    }
}
