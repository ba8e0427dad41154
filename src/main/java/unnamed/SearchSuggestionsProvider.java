package unnamed;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {

    /**
     * Authority and mode must match those used when recent queries are saved.
     */
    public SearchSuggestionsProvider(String authority, int mode) {
        super();
        setupSuggestions(authority, mode);
    }
}
