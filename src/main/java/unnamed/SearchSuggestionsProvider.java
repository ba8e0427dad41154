package unnamed;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {
    /** The authority of the app's recent searches (the manifest's provider), which keeps queries only. */
    public static final String AUTHORITY = "unnamed.app.search";

    public SearchSuggestionsProvider() {
        this(AUTHORITY, DATABASE_MODE_QUERIES);
    }

    /**
     * Authority and mode must match those used when recent queries are saved.
     */
    public SearchSuggestionsProvider(String authority, int mode) {
        super();
        setupSuggestions(authority, mode);
    }
}
