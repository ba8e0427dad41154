package unnamed;

import android.support.annotation.NonNull;

/**
 * Tells the statistics which radio the user started from a list, and from where.
 */
public final class ActionTracker {
    public final void track(@NonNull Radio radio, @NonNull Object origin) {
        AnalyticsContext.getTracker().trackEvent("radio_started", new String[]{"radio", radio.id, "origin", String.valueOf(origin)});
    }
}
