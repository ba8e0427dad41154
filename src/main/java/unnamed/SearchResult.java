package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The head of a search's results: the text searched for, the text the server searched for
 * instead when it corrected a typo, and whether it did (null when the server did not say).
 */
public final class SearchResult {
    @NonNull
    private final String query;
    @Nullable
    private final String corrected;
    @Nullable
    private final Boolean adjusted;

    public SearchResult(@NonNull String query, @Nullable String corrected, @Nullable Boolean adjusted) {
        this.query = query;
        this.corrected = corrected;
        this.adjusted = adjusted;
    }

    @NonNull
    public final String getQuery() {
        return query;
    }

    @Nullable
    public final String getCorrected() {
        return corrected;
    }

    /**
     * True when the results are for the corrected text, false when they are for the text as typed
     * (the corrected one being only a suggestion); null when the server did not say.
     */
    @Nullable
    public final Boolean isAdjusted() {
        return adjusted;
    }
}
