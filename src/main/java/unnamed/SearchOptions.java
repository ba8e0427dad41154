package unnamed;

import android.support.annotation.NonNull;

/**
 * One search as the search repository runs it: the query as the user gave it and the form the
 * server is asked with (trimmed, spaces folded).
 */
public final class SearchOptions {
    /** The query sent to the server. */
    @NonNull
    public final String query;
    /** The query as the user gave it. */
    @NonNull
    public final String originalQuery;

    private SearchOptions(@NonNull String query, @NonNull String originalQuery) {
        this.query = query;
        this.originalQuery = originalQuery;
    }

    /** The search of the given query. */
    @NonNull
    public static SearchOptions fromQuery(@NonNull String query) {
        return new SearchOptions(query.trim().replaceAll("\\s+", " "), query);
    }

    @Override
    public String toString() {
        return query;
    }
}
