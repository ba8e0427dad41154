package unnamed;

import android.support.annotation.NonNull;

/**
 * Tells the statistics which item of a search's list the user opened.
 */
public final class ListController {
    @NonNull
    private final Settings settings;

    ListController(@NonNull Settings settings) {
        this.settings = settings;
    }

    /** The item at the index was opened (played with play, else its page). */
    public final void trackOpen(@NonNull Object item, int index, boolean play) {
        AnalyticsContext.getTracker().trackEvent("search_result_open",
                new String[]{"query", settings.query, "position", String.valueOf(index), "play", String.valueOf(play)});
    }
}
